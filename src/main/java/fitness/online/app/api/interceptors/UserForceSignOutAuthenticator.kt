package fitness.online.app.api.interceptors

import dagger.Lazy
import java.net.HttpURLConnection
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * An authenticator, that forces a user logout from an app as soon as encounters HTTP 401 Unauthorized
 * error
 */
class UserForceSignOutAuthenticator(
    private val signOutHandler: Lazy<UserForceSignOutHandler>,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            signOutHandler.get().forceSignOutUser()
        }
        // Returning null never retries the request, so the 401 response reaches the caller
        // unchanged.
        return null
    }
}
