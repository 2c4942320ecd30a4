package fitness.online.app

import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import fitness.online.app.core.network.api.environment.LOCAL_URL_PROPERTY
import java.net.URI

/**
 * Runs once the Facebook SDK is initialized (AppOnCreateAction): creates the login manager, so the
 * first sign-in with Facebook finds it ready.
 */
object FacebookLogin {
    operator fun invoke() {
        LoginManager.getInstance()
    }

    /**
     * While the JVM property fitness.backend.url selects the local backend (AppBaseUrl.LOCAL), the
     * SDK's Graph API is the stand-in beside it: TLS on the same host at the backend's port + 1000.
     * The SDK builds its URLs as "https://graph.<domain>", so the domain names that host after a
     * user part. Runs before the SDK is initialized, which already calls the Graph API.
     */
    fun useLocalGraphApi() {
        val backend = System.getProperty(LOCAL_URL_PROPERTY)?.let(URI::create) ?: return
        FacebookSdk.setFacebookDomain("stand-in@${backend.host}:${backend.port + 1000}")
    }
}
