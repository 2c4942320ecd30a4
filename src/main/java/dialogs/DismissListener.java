/*
 * Dismiss callback whose behaviour depends on which constructor built it.
 */
package dialogs;

import android.content.DialogInterface;

import fitness.online.app.util.DialogHelper;
import fitness.online.app.util.bottomSheet.BottomSheetHelper;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    /**
     * The no-argument form sets kind 1, which clears DialogHelper.currentDialog on dismiss.
     */
    public DismissListener() {
        this.kind = 1;
    }

    /**
     * The builder form sets kind 0, whose dismiss does nothing.
     */
    public DismissListener(BottomSheetHelper.Builder builder) {
        this.kind = 0;
    }

    private final void ignoreDismiss(DialogInterface dialogInterface) {}

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                return;
            default:
                DialogHelper.currentDialog = null;
                return;
        }
    }
}
