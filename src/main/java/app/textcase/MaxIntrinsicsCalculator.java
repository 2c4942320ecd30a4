/*
 * Computes on each invoke the largest value of one per-paragraph metric across the paragraph info
 * list in the intrinsics' e field. Kind 0 maximises d() of each paragraph's intrinsics, and any
 * other kind maximises b(). Both branches walk the list once and remember the winning info. They
 * then read the metric from it again and box it as a Float, giving 0 for an empty list.
 */
package app.textcase;

import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.ParagraphIntrinsicInfo;
import androidx.compose.ui.text.ParagraphIntrinsics;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class MaxIntrinsicsCalculator implements Function0 {
    /**
     * Selects the metric; only 0 is distinguished, and every other value behaves the same.
     */
    public final int kind;
    public final MultiParagraphIntrinsics intrinsics;

    public MaxIntrinsicsCalculator(MultiParagraphIntrinsics multiParagraphIntrinsics, int i) {
        this.kind = i;
        this.intrinsics = multiParagraphIntrinsics;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Largest d() among the paragraphs, or 0 when there are none
                ArrayList infoList = this.intrinsics.e;
                Object maxInfo;
                // An empty list leaves no candidate, which later becomes a result of 0.
                if (infoList.isEmpty()) {
                    maxInfo = null;
                } else {
                    maxInfo = infoList.get(0);
                    float maxValue = ((ParagraphIntrinsicInfo) maxInfo).getIntrinsics().d();
                    int lastIndex = CollectionsKt.getLastIndex(infoList);
                    int index = 1;
                    // The guard skips the loop for a one-element list, where the first element is
                    // already the maximum; index runs from 1 to lastIndex inclusive and stops on
                    // the equality check rather than a bounds test.
                    if (1 <= lastIndex) {
                        while (true) {
                            Object candidate = infoList.get(index);
                            float value = ((ParagraphIntrinsicInfo) candidate).getIntrinsics().d();
                            // Replacement happens only on a strictly larger value, so ties keep
                            // the earliest paragraph: with values 3, 5, 5 the winner is index 1
                            // and the result is 5.0. Float.compare ranks NaN above every number,
                            // so a NaN value wins.
                            if (Float.compare(maxValue, value) < 0) {
                                maxInfo = candidate;
                                maxValue = value;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo) maxInfo;
                ParagraphIntrinsics paragraphIntrinsics;
                float result;
                // The metric is read again from the chosen info instead of reusing maxValue; a
                // null info or null intrinsics yields 0.
                if (info != null && (paragraphIntrinsics = info.getIntrinsics()) != null) {
                    result = paragraphIntrinsics.d();
                } else {
                    result = 0.0F;
                }
                return Float.valueOf(result);
            }
            default: {
                // Largest b() among the paragraphs, or 0 when there are none
                ArrayList infoList = this.intrinsics.e;
                Object maxInfo;
                if (infoList.isEmpty()) {
                    maxInfo = null;
                } else {
                    maxInfo = infoList.get(0);
                    float maxValue = ((ParagraphIntrinsicInfo) maxInfo).getIntrinsics().b();
                    int lastIndex = CollectionsKt.getLastIndex(infoList);
                    int index = 1;
                    if (1 <= lastIndex) {
                        while (true) {
                            Object candidate = infoList.get(index);
                            float value = ((ParagraphIntrinsicInfo) candidate).getIntrinsics().b();
                            if (Float.compare(maxValue, value) < 0) {
                                maxInfo = candidate;
                                maxValue = value;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo) maxInfo;
                ParagraphIntrinsics paragraphIntrinsics;
                float result;
                if (info != null && (paragraphIntrinsics = info.getIntrinsics()) != null) {
                    result = paragraphIntrinsics.b();
                } else {
                    result = 0.0F;
                }
                return Float.valueOf(result);
            }
        }
    }
}
