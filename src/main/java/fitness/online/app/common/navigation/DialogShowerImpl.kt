/*
 * Implements DialogShower by handing each dialog to the Router extensions, which resolve the
 * resources and suspend until an answer arrives. Errors go instead through a navigation step that
 * passes the current fragment's activity to ErrorShower.
 */
package fitness.online.app.common.navigation

import androidx.annotation.StringRes
import fitness.online.app.util.exception.ErrorShower

class DialogShowerImpl(
        private val router: Router,
        private val errorShower: ErrorShower
) : DialogShower {
    override suspend fun showDialog(@StringRes messageResId: Int, @StringRes titleResId: Int?, @StringRes okButtonResId: Int, @StringRes cancelButtonResId: Int): DialogShower.AlertDialogOutput =
            router.showDialog(messageResId, titleResId, okButtonResId, cancelButtonResId)

    /**
     * requireActivity throws if the fragment has no activity when the step runs.
     */
    override suspend fun showError(error: Throwable) {
        router.navigate {
            errorShower.showError(it.requireActivity(), error)
        }
    }

    override suspend fun showTimePickerDialog(@StringRes titleResId: Int?, hour: Int, minute: Int): DialogShower.TimePickerDialogOutput =
            router.showTimePickerDialog(titleResId, hour, minute)
}
