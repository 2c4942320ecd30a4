/*
 * Turns callback-based dialogs into suspending calls. Each function creates a CompletableDeferred,
 * queues a navigation step that builds the dialog on the current fragment, then awaits the
 * deferred. The dialog callbacks complete it, so the caller resumes only after one of them runs;
 * if none runs, await stays suspended until the coroutine is cancelled. Strings are looked up
 * through the fragment when the step runs.
 */
@file:JvmName("DialogShowerKt")

package fitness.online.app.common.navigation

import androidx.annotation.StringRes
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.extensions.showDialog
import kotlinx.coroutines.CompletableDeferred

suspend fun Router.showDialog(
        @StringRes messageResId: Int,
        @StringRes titleResId: Int?,
        @StringRes okButtonResId: Int?,
        @StringRes cancelButtonResId: Int?
): DialogShower.AlertDialogOutput {
    val deferred = CompletableDeferred<DialogShower.AlertDialogOutput>()
    navigate {
        // The message id is always resolved, and a null title or button id is passed on as null.
        it.showDialog(
                titleResId?.let(it::getString),
                messageResId.let(it::getString),
                { deferred.complete(DialogShower.AlertDialogOutput.Ok) },
                { deferred.complete(DialogShower.AlertDialogOutput.Cancel) },
                okButtonResId?.let(it::getString),
                cancelButtonResId?.let(it::getString)
        )
    }
    return deferred.await()
}

suspend fun Router.showDialog(
        title: String?,
        message: String,
        okButton: String?,
        cancelButton: String?
): DialogShower.AlertDialogOutput {
    val deferred = CompletableDeferred<DialogShower.AlertDialogOutput>()
    navigate {
        // Here a null button label also drops that button's callback, so that button can never
        // complete the deferred. With both labels null, the call can end only through
        // cancellation.
        it.showDialog(
                title,
                message,
                // A button without text gets no action
                if (okButton != null) { { deferred.complete(DialogShower.AlertDialogOutput.Ok) } } else null,
                if (cancelButton != null) { { deferred.complete(DialogShower.AlertDialogOutput.Cancel) } } else null,
                okButton,
                cancelButton
        )
    }
    return deferred.await()
}

suspend fun Router.showTimePickerDialog(
        @StringRes titleResId: Int?,
        hour: Int,
        minute: Int
): DialogShower.TimePickerDialogOutput {
    val deferred = CompletableDeferred<DialogShower.TimePickerDialogOutput>()
    navigate {
        // Only the first completion counts, since CompletableDeferred ignores later complete
        // calls.
        DialogHelper.showTimePickerDialog(
                it.requireActivity(),
                hour,
                minute,
                titleResId?.let(it::getString),
                { view, hourOfDay, selectedMinute ->
                    deferred.complete(DialogShower.TimePickerDialogOutput.OnTimeSet(view, hourOfDay, selectedMinute))
                },
                { deferred.complete(DialogShower.TimePickerDialogOutput.Cancel) }
        )
    }
    return deferred.await()
}
