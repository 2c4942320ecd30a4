package fitness.online.app.activity.byEmail.fragment.code

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

interface CodeFragmentContract {

    abstract class Presenter : BaseFragmentPresenter<View>() {
        /**
         * The code passed the view's checks; it is checked by the server.
         */
        abstract fun codeValidationSuccess(code: String)

        /**
         * [messages] are the texts of the failed checks, shown together in one dialog.
         */
        abstract fun codeValidationFailed(messages: List<String>)

        abstract fun resetCodeClicked()
    }

    interface View : FragmentView {
        /**
         * Shows the e-mail the code was sent to.
         */
        fun setEmail(email: String)

        /**
         * Clears the entered code, so it can be typed again.
         */
        fun resetCode()

        fun showDialog(title: String, message: String)

        /**
         * The code is right; the next step asks for the new password.
         */
        fun openCreatePasswordFragment(email: String, code: String)
    }
}
