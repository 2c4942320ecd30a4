package fitness.online.app.activity.main.fragment.changePassword

import android.content.DialogInterface
import fitness.online.app.mvp.FragmentView

/**
 * Contract between the change-password screen (current password, new password, its repetition)
 * and its presenter.
 */
interface ChangePasswordFragmentContract {

    interface View : FragmentView {

        fun showProgress()

        fun hideProgress()

        /**
         * Enables or disables the input fields while a change is on its way.
         */
        fun setEnabled(enabled: Boolean)

        fun setSaveEnabled(enabled: Boolean)

        /**
         * The new password and its repetition differ.
         */
        fun showPasswordFieldError()

        fun showMessage(title: String?, message: String?)

        fun showMessageDialog(
            title: String?,
            message: String?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeListener: DialogInterface.OnClickListener?
        )

        fun close()
    }
}
