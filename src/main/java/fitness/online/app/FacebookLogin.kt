package fitness.online.app

import com.facebook.login.LoginManager

/**
 * Runs once the Facebook SDK is initialized (AppOnCreateAction): creates the login manager, so the
 * first sign-in with Facebook finds it ready.
 */
object FacebookLogin {
    operator fun invoke() {
        LoginManager.getInstance()
    }
}
