package fitness.online.app.activity.byEmail.fragment.restorePassword

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

interface RestorePasswordFragmentContract {

    abstract class Presenter : BaseFragmentPresenter<View>() {
        /**
         * The e-mail passed the view's checks; a recovery code is sent to it.
         */
        abstract fun restoreValidationSuccess(email: String)

        /**
         * [messages] are the texts of the failed checks, shown together in one dialog.
         */
        abstract fun restoreValidationFailed(messages: List<String>)

        abstract fun invalidEntryClicked()
    }

    interface View : FragmentView {
        fun showDialog(title: String, message: String)

        /**
         * Explains what to do when the e-mail the code should go to is not the right one.
         */
        fun showMessageInvalidEntry()

        /**
         * The code was sent to [email]; the next step asks for it.
         */
        fun openCodeFragment(email: String?)
    }
}
