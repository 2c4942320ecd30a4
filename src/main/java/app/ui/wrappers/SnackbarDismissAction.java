/*
 * Runs one snackbar callback on the stored SnackbarData: mode 1 performs its action, and any other
 * mode dismisses it.
 */
package app.ui.wrappers;

import androidx.compose.material3.SnackbarData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Snackbar callback that dismisses the snackbar or performs its action, depending on the mode.
 */
public final class SnackbarDismissAction implements Function0 {
    public final int mode;
    public final SnackbarData snackbarData;

    /**
     * Constructor.
     */
    public SnackbarDismissAction(SnackbarData snackbarData, int mode) {
        this.mode = mode;

        this.snackbarData = snackbarData;

    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.snackbarData.dismiss();

                // Mode 0 returns Boolean.TRUE rather than Unit, so its callers receive a boolean.
                // The default branch dismisses the same way but returns Unit.
                return Boolean.TRUE;

            case 1:
                this.snackbarData.performAction();

                return Unit.INSTANCE;

            default:
                this.snackbarData.dismiss();

                return Unit.INSTANCE;

        }

    }

}
