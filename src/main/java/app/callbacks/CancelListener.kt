/*
 * Handles a dialog's cancel by acting on the captured target, with caseId choosing how: cancelling
 * a web dialog, sending a cancel click to an edit dialog's listener, or completing a pending
 * time-picker result as Cancel.
 */
package app.callbacks

import android.content.DialogInterface

import com.facebook.internal.WebDialog

import fitness.online.app.R
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.util.dialog.EditHistoryRecordDialog

import kotlinx.coroutines.CompletableDeferred

class CancelListener(val target: Any?,
                     val caseId: Int): DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when(caseId) {
            0 -> {
                (target as WebDialog).cancel()
            }
            1 -> {
                val editDialog = target as EditHistoryRecordDialog
                // Cancelling is reported as a click on the cancel button, so the listener needs
                // only one path.
                editDialog.listener.onClick(editDialog, R.id.cancel)
            }
            
            else -> (target as CompletableDeferred<DialogShower.TimePickerDialogOutput>).complete(DialogShower.TimePickerDialogOutput.Cancel)
        }
    }
}
