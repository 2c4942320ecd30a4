/*
 * Bridges the SDK login callback into FacebookSdkFacade.resultFlow, turning cancel, error and
 * success into Result values that loginWithFacebook awaits.
 */
package fitness.online.app.activity.login.social_facades

import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import fitness.online.app.activity.login.SocialAuthFacadeException

/**
 * Передает результат входа через FB в [FacebookSdkFacade.resultFlow]
 */
internal class RedirectCallbackToFlow(
    val facade: FacebookSdkFacade,
    val fragment: Fragment
) : FacebookCallback<LoginResult> {

    override fun onCancel() {
        val result = Result.failure<AccessToken>(
            SocialAuthFacadeException.canceled(null)
        )
        // tryEmit never suspends; if the one-slot buffer is full, this value is dropped.
        facade.resultFlow.tryEmit(result)
    }

    override fun onError(error: FacebookException) {
        if (error is FacebookAuthorizationException) {
            // Nothing is emitted on this path, so loginWithFacebook keeps waiting for the
            // reauthorization's result.
            facade.loginManager.reauthorizeDataAccess(fragment)
        } else {
            val result = Result.failure<AccessToken>(
                SocialAuthFacadeException(SocialAuthFacadeException.ErrorType.FACEBOOK, error)
            )
            facade.resultFlow.tryEmit(result)
        }
    }

    /**
     * Wraps the login's access token as a success result, which getFacebookProfile needs next.
     */
    override fun onSuccess(result: LoginResult) {
        facade.resultFlow.tryEmit(
            Result.success(result.accessToken)
        )
    }
}
