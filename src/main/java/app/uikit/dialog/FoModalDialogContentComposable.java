/*
 * Acts as the content lambda of a Compose modal dialog and is invoked with a Composer and an int
 * of change flags. When the composer agrees to run, it wraps the message in a
 * FoDialogBody.Description. It then calls FoModalDialogContent with the dismiss callback, title
 * and both buttons, surrounded by optional trace events. Otherwise it skips to the end of the
 * current group. It returns Unit in both cases.
 */
package app.uikit.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fitness.online.app.core.commonUiModels.TextUi;
import fitness.online.app.uiKit.components.dialog.FoDialogBody;
import fitness.online.app.uiKit.components.dialog.FoDialogButton;
import fitness.online.app.uiKit.components.dialog.FoModalDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FoModalDialogContentComposable implements Function2 {
    public final Function0 onDismiss;
    public final TextUi title;
    public final TextUi message;
    public final FoDialogButton positiveButton;
    public final FoDialogButton negativeButton;

    public FoModalDialogContentComposable(Function0 onDismiss, TextUi title, TextUi message, FoDialogButton positiveButton, FoDialogButton negativeButton) {
        this.onDismiss = onDismiss;
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The two low bits of intValue feed shouldExecute. For 2, (2 & 3) is 2, so the first
        // argument is false and the second is 0; for 0, 1 or 3 the first argument is true.
        int intValue = (Integer) obj2;
        // Content is emitted only when composer.shouldExecute returns true for these bits; otherwise only
        // composer.t is called.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Trace start and end use the same isTraceInProgress check, so they must stay paired around
            // the content call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1801742233, intValue, -1, "fitness.online.app.uiKit.components.dialog.FoModalDialog.<anonymous> (FoModalDialog.kt:77)");
            }
            // A new Description is built from message on every pass that runs, and the trailing
            // zeros below are passed to FoModalDialogContent as fixed ints.
            FoDialogBody.Description description = new FoDialogBody.Description(this.message);
            FoModalDialogKt.FoModalDialogContent(this.onDismiss, this.title, description, this.positiveButton, this.negativeButton, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
