/*
 * Builds an android.text.BoringLayout for single-line text whose metrics are already measured,
 * through one static helper.
 */
package app.text;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {

    /**
     * Takes fallbackLineSpacing before ellipsize, while the BoringLayout constructor expects it
     * last. The helper only reorders the arguments and returns the new layout.
     */
    public static BoringLayout createBoringLayout(CharSequence text,
                                                  TextPaint paint,
                                                  int outerWidth,
                                                  Layout.Alignment alignment,
                                                  float spacingMult,
                                                  float spacingAdd,
                                                  BoringLayout.Metrics metrics,
                                                  boolean includePad,
                                                  boolean fallbackLineSpacing,
                                                  TextUtils.TruncateAt ellipsize,
                                                  int ellipsizedWidth){
        // metrics must come from BoringLayout.isBoring for this same text and paint, because the
        // layout relies on them instead of measuring the text again.
        return new BoringLayout(text,
                paint,
                outerWidth,
                alignment,
                spacingMult,
                spacingAdd,
                metrics,
                includePad,
                ellipsize,
                ellipsizedWidth, fallbackLineSpacing);
    }

}
