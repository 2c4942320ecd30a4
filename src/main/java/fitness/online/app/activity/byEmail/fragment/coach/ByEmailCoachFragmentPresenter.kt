package fitness.online.app.activity.byEmail.fragment.coach

import com.mobsandgeeks.saripaar.ValidationError
import fitness.online.app.activity.login.AuthInteractor
import fitness.online.app.activity.login.AuthUserType
import fitness.online.app.activity.login.social_facades.SocialProfileSource
import fitness.online.app.activity.login.social_facades.SocialUserProfileForAuth
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.legacy.user.UserGenderDto
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Registration of a trainer with an invite code, by e-mail or through a social network. The form
 * is validated by the screen; the presenter runs the request and tells the view the outcome. One
 * request runs at a time ([isInProgress]).
 *
 * [mergeGuestAccount] is true when the login flow was opened by a guest, whose account is then
 * merged into the new one.
 */
class ByEmailCoachFragmentPresenter(
    private val authInteractor: AuthInteractor,
    private val mergeGuestAccount: Boolean,
) : ByEmailCoachFragmentContract.Presenter() {

    private var inProgress = false

    fun isInProgress(): Boolean = inProgress

    override fun codeValidationFailed(valErrors: List<ValidationError?>?) {
        sendViewAction { it.showCodeError() }
    }

    override fun registerValidationFail(valErrors: List<ValidationError?>?, stringErrors: List<String?>?) {
        Timber.i("Trainer registration form is invalid: ${valErrors?.size ?: 0} fields, ${stringErrors?.size ?: 0} messages")
        sendViewAction { it.showRegisterError() }
    }

    override fun registerValidationSuccess(
        email: String,
        password: String,
        name: String,
        surname: String,
        isMen: Boolean,
        code: String
    ) = runRequest(onError = { view, error -> view.showError(error) }) {
        authInteractor.registerByEmail(
            email = email,
            password = password,
            firstName = name,
            lastName = surname,
            genderEnum = if (isMen) UserGenderDto.MALE else UserGenderDto.FEMALE,
            authUserType = AuthUserType.Trainer(code),
            mergeLazyAccount = mergeGuestAccount,
        )
    }

    /**
     * A trainer already registered with this social account is signed in; otherwise the account
     * is registered as a trainer with the invite [code].
     */
    override fun socialSignedIn(
        socialUserProfile: Any,
        code: String,
        socialProfileSource: SocialProfileSource
    ) {
        val profile = socialUserProfile as? SocialUserProfileForAuth
        if (profile == null) {
            Timber.w("Unexpected social profile from $socialProfileSource: $socialUserProfile")
            sendViewAction { it.showSocialError() }
            return
        }
        runRequest(onError = { view, _ -> view.showSocialError() }) {
            if (authInteractor.isUserSignedUp(profile)) {
                authInteractor.signInBySocial(profile, mergeGuestAccount)
            } else {
                authInteractor.registerBySocial(profile, AuthUserType.Trainer(code), mergeGuestAccount)
            }
        }
    }

    private fun runRequest(
        onError: (ByEmailCoachFragmentContract.View, Throwable) -> Unit,
        request: suspend () -> Unit,
    ) {
        if (inProgress) return
        inProgress = true
        sendViewAction { it.showProgress() }
        presenterScope.launch {
            val result = coRunCatching { request() }
            inProgress = false
            sendViewAction { it.hideProgress() }
            result
                .onSuccess { sendViewAction { it.showRegisterSuccess() } }
                .onFailure { error ->
                    Timber.i(error, "Trainer registration failed")
                    sendViewAction { view -> onError(view, error) }
                }
        }
    }
}
