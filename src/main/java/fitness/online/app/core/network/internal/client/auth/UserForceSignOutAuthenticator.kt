/*
 * Reacts to an HTTP 401 by calling the force-sign-out handler, and never returns a retry request.
 */
package fitness.online.app.core.network.internal.client.auth

import fitness.online.app.core.auth.UserForceSignOutHandler
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class UserForceSignOutAuthenticator(
    private val forceSignOutHandler: Provider<UserForceSignOutHandler>
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code == 401) {
            forceSignOutHandler.get().onForceSignOut()
        }
        // Returning null tells OkHttp not to retry, so the 401 response still reaches the caller.
        return null
    }
}
