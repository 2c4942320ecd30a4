/*
 * Chooses which end of a text boundary becomes a selection anchor on one line. It splits a packed
 * long from the text layout's f for the selectable offset into a start and an end, replaces either
 * one when it maps to a different line index, and returns the end that differs from the current
 * selection offset. When neither end matches, it compares the selectable offset against them in a
 * way that depends on whether the layout is reversed and the handles are crossed.
 */
package app.lambdas2;

import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionLayout;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SelectionAnchorResolver implements Function0<Selection.AnchorInfo> {

    public final SelectableInfo selectableInfo;
    public final int selectable;
    public final int selection;
    public final SelectionLayout selectionLayout;
    public final Lazy lineIndex;

    public SelectionAnchorResolver(
            SelectableInfo selectableInfo,
            int selectable,
            int selection,
            SelectionLayout selectionLayout,
            Lazy<Integer> lineIndex
    ) {
        super();
        this.selectableInfo = selectableInfo;
        this.selectable = selectable;
        this.selection = selection;
        this.selectionLayout = selectionLayout;
        this.lineIndex = lineIndex;
    }

    @Override
    public Selection.AnchorInfo invoke() {
        // The lazy line index is resolved once here and reused through this local; the Number cast
        // accepts any boxed integer.
        int lineIndexValue = ((Number) this.lineIndex.getValue()).intValue();
        SelectionLayout layout = this.selectionLayout;
        boolean reversed = layout.a();
        boolean crossed = layout.getCrossStatus() == CrossStatus.CROSSED;
        SelectableInfo info = this.selectableInfo;
        // The upper 32 bits hold the start and the lower 32 bits the end: a boundary of (5L << 32)
        // | 9 gives a start of 5 and an end of 9.
        long boundary = info.getTextLayoutResult().f(this.selectable);
        // clamp the boundary start to the line, or to the last line when past the end
        int startOffset = (int) (boundary >> 32);
        if (info.getTextLayoutResult().b.c(startOffset) != lineIndexValue) {
            TextLayoutResult res = info.getTextLayoutResult();
            // An index at or beyond b.f falls back to b.f - 1, so with lineIndexValue 5 and b.f 3,
            // e is called with 2.
            if (lineIndexValue >= res.b.f) {
                startOffset = info.getTextLayoutResult().e(info.getTextLayoutResult().b.f - 1);
            } else {
                startOffset = info.getTextLayoutResult().e(lineIndexValue);
            }
        }
        // clamp the boundary end the same way
        int endOffset = (int) (boundary & 4294967295L);
        if (info.getTextLayoutResult().b.c(endOffset) != lineIndexValue) {
            int n;
            if (lineIndexValue >= info.getTextLayoutResult().b.f) {
                n = info.getTextLayoutResult().b.f - 1;
            } else {
                n = lineIndexValue;
            }
            // The end uses the static TextLayoutResult.b, with the same index choice as the start
            // branch.
            endOffset = TextLayoutResult.b(info.getTextLayoutResult(), n);
        }
        // When one end already equals the selection offset, the other end is returned.
        if (startOffset == this.selection) {
            return info.anchorForOffset(endOffset);
        } else if (endOffset == this.selection) {
            return info.anchorForOffset(startOffset);
        } else {
            // Otherwise the test flips with reversed XOR crossed: with start 5, end 9, selectable
            // 6 and neither flag set, 6 >= 5 holds and end 9 is chosen; with exactly one flag set,
            // 6 > 9 fails and start 5 is chosen.
            if (reversed ^ crossed ? this.selectable > endOffset : this.selectable >= startOffset) {
                return info.anchorForOffset(endOffset);
            } else {
                return info.anchorForOffset(startOffset);
            }
        }
    }
}
