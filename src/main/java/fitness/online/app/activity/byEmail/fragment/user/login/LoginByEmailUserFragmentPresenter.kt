package fitness.online.app.activity.byEmail.fragment.user.login

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.login.AuthInteractor
import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Sign-in of a user by e-mail and password. The form is checked by the screen; the presenter runs
 * the request and tells the view the outcome. One request runs at a time ([isInProgress]).
 *
 * [mergeLazyAccount] is true when the login flow was opened by a guest, whose account is then
 * merged into the signed-in one.
 */
class LoginByEmailUserFragmentPresenter(
    private val authInteractor: AuthInteractor,
    private val mergeLazyAccount: Boolean,
) : LoginByEmailUserFragmentContract.Presenter() {

    private var inProgress = false

    fun isInProgress(): Boolean = inProgress

    /**
     * The form listeners belong to the view, so they are set again on every new view.
     */
    override fun onViewAttached(view: LoginByEmailUserFragmentContract.View) {
        view.setOnEditTextChanges()
        view.initializeErrorsObservable()
        view.initializeEnableObservable()
    }

    override fun loginValidationSuccess(email: String, password: String) {
        if (inProgress) return
        inProgress = true
        sendViewAction { it.showProgress() }
        presenterScope.launch {
            val result = coRunCatching { authInteractor.signInByEmail(email, password, mergeLazyAccount) }
            inProgress = false
            sendViewAction { it.hideProgress() }
            result
                .onSuccess { sendViewAction { it.showLoginSuccess() } }
                .onFailure { error ->
                    Timber.i(error, "Sign-in by e-mail failed")
                    sendViewAction { it.showError(error) }
                }
        }
    }

    override fun loginValidationFailed(messages: List<String>) {
        if (messages.isEmpty()) return
        sendViewAction {
            it.showDialog(App.appContext.getString(R.string.attention), messages.joinToString("\n"))
        }
    }

    override fun restorePasswordClicked() {
        if (inProgress) return
        sendViewAction { it.startRestorePasswordFlow() }
    }

    override fun signUpClicked() {
        if (inProgress) return
        sendViewAction { it.startSignUpFlow() }
    }
}
