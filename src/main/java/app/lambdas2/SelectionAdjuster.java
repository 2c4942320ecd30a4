/*
 * Builds a text Selection straight from a selection layout's raw handle positions: the start
 * anchor comes from the start info's raw start handle offset and the end anchor from the end
 * info's raw end handle offset. The handles count as crossed exactly when the layout's cross
 * status is CROSSED.
 */
package app.lambdas2;

import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class SelectionAdjuster implements SelectionAdjustment {
    public final int kind;
    public SelectionAdjuster(int kind) {
        this.kind = kind;
    }

    @Override
    public Selection adjust(SelectionLayout selectionLayout) {
        return switch (kind) {
            case 0 ->
                    new Selection(selectionLayout.getStartInfo().anchorForOffset(selectionLayout.getStartInfo().getRawStartHandleOffset()), selectionLayout.getEndInfo().anchorForOffset(selectionLayout.getEndInfo().getRawEndHandleOffset()), selectionLayout.getCrossStatus() == CrossStatus.CROSSED);
            // Non-zero kinds build the same selection but return what ensureAtLeastOneChar makes
            // of it with the layout; kind 0 returns it untouched.
            default ->
                    SelectionAdjustmentKt.ensureAtLeastOneChar(new Selection(selectionLayout.getStartInfo().anchorForOffset(selectionLayout.getStartInfo().getRawStartHandleOffset()), selectionLayout.getEndInfo().anchorForOffset(selectionLayout.getEndInfo().getRawEndHandleOffset()), selectionLayout.getCrossStatus() == CrossStatus.CROSSED), selectionLayout);
        };
    }
}
