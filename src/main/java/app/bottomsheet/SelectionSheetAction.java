/*
 * Decides whether a selection bottom sheet leaves a result behind, then closes it; the kind
 * chooses the rule, and dismiss runs on every path.
 */
package app.bottomsheet;

import fitness.online.app.util.bottomSheet.selection.SimpleSelectionBottomsheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionSheetAction implements Function0<Unit> {
    public final int kind;
    public final SimpleSelectionBottomsheetFragment fragment;

    public SelectionSheetAction(SimpleSelectionBottomsheetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // kind 0 dismisses without a result, other kinds keep one only if something is selected
        if (kind == 0) {
            fragment.setResultPending(false);
        }
        else {
            // A selected id of -1 counts as no selection, so the result stays pending only for a
            // real id.
            fragment.setResultPending(fragment.getSelectedId() != -1);
        }
        // The pending flag is written before this call in both branches, so it is already set when
        // dismissal begins.
        fragment.dismiss();
        return Unit.INSTANCE;
    }
}
