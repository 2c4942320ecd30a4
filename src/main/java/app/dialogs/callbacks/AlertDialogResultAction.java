/*
 * Bridges a dialog button to a coroutine waiting on a CompletableDeferred. Invoking it completes
 * the deferred with an Ok or Cancel output, so the side awaiting the result resumes with that
 * choice.
 */
package app.dialogs.callbacks;

import fitness.online.app.common.navigation.DialogShower;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableDeferred;

// Completes the pending dialog result: kinds 0 and 2 confirm, the others cancel.
public final class AlertDialogResultAction implements Function0 {
    public final int kind;
    /**
     * Shared with the awaiting side. CompletableDeferred.complete only takes effect on the first
     * call, so a second press after the result is set changes nothing, and the returned false is
     * ignored.
     */
    public final CompletableDeferred result;

    public AlertDialogResultAction(CompletableDeferred completableDeferred, int kind) {
        this.kind = kind;
        this.result = completableDeferred;
    }

    @Override
    public final Object invoke() {
        // Returning Unit satisfies Function0; the outcome reaches the caller only through the
        // deferred.
        switch (this.kind) {
            case 0:
                this.result.complete(DialogShower.AlertDialogOutput.Ok.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.result.complete(DialogShower.AlertDialogOutput.Cancel.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.result.complete(DialogShower.AlertDialogOutput.Ok.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.result.complete(DialogShower.AlertDialogOutput.Cancel.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
