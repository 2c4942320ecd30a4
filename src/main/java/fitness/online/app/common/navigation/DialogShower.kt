/*
 * Declares dialogs that suspend the caller until the user answers. Each returns the answer as a
 * sealed value, so callers branch with an exhaustive when instead of registering listeners. Alert
 * dialogs end in Ok or Cancel, and the time picker ends in the chosen time or Cancel.
 */
package fitness.online.app.common.navigation

import android.widget.TimePicker
import androidx.annotation.StringRes
import fitness.online.app.R

interface DialogShower {
    suspend fun showDialog(
            @StringRes messageResId: Int,
            @StringRes titleResId: Int?,
            @StringRes okButtonResId: Int = R.string.ok,
            @StringRes cancelButtonResId: Int = R.string.cancel): AlertDialogOutput

    /** A question with the plain OK and Cancel buttons. */
    suspend fun showOkCancelDialog(
            @StringRes messageId: Int,
            @StringRes titleId: Int?): AlertDialogOutput = showDialog(messageId, titleId)

    suspend fun showTimePickerDialog(
            @StringRes titleResId: Int?,
            hour: Int,
            minute: Int): TimePickerDialogOutput

    suspend fun showError(
            error: Throwable)

    sealed interface AlertDialogOutput {
        data object Ok : AlertDialogOutput
        data object Cancel : AlertDialogOutput
    }

    sealed interface TimePickerDialogOutput {
        /**
         * Holds the hour and minute the picker reported, plus the picker view they came from.
         */
        data class OnTimeSet(
                val view: TimePicker,
                val hourOfDay: Int,
                val minute: Int
        ) : TimePickerDialogOutput

        data object Cancel : TimePickerDialogOutput
    }
}
