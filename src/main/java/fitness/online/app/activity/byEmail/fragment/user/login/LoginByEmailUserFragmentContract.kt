package fitness.online.app.activity.byEmail.fragment.user.login

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

interface LoginByEmailUserFragmentContract {

    abstract class Presenter : BaseFragmentPresenter<View>() {
        /**
         * The form passed the view's checks; signs in with it.
         */
        abstract fun loginValidationSuccess(email: String, password: String)

        /**
         * [messages] are the texts of the failed checks, shown together in one dialog.
         */
        abstract fun loginValidationFailed(messages: List<String>)

        abstract fun restorePasswordClicked()

        abstract fun signUpClicked()
    }

    interface View : FragmentView {
        /**
         * Forwards the typed e-mail and password to the view's own checks.
         */
        fun setOnEditTextChanges()

        /**
         * Shows the error of a field once something wrong was typed in it.
         */
        fun initializeErrorsObservable()

        /**
         * Enables the login button only while both fields are filled.
         */
        fun initializeEnableObservable()

        fun showDialog(title: String, message: String)

        fun showProgress()

        fun hideProgress()

        fun showLoginSuccess()

        fun startRestorePasswordFlow()

        fun startSignUpFlow()
    }
}
