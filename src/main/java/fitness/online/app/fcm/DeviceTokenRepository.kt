package fitness.online.app.fcm

import fitness.online.app.core.network.legacy.user.AuthUserApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The push token registered for the signed-in user. A token is sent to the backend
 * (`POST users/register_android_device`) once per session; sign-out forgets it, so the next
 * sign-in sends it again.
 */
@Singleton
class DeviceTokenRepository @Inject constructor(
    private val authUserApi: AuthUserApi
) {
    @Volatile
    private var registeredToken: String? = null

    /** Sends [token] unless this session already sent the same one; a failed request throws. */
    suspend fun registerDeviceToken(token: String) {
        if (token == registeredToken) return
        authUserApi.registerAndroidDevice(token)
        registeredToken = token
    }

    /**
     * Runs on sign-out, after the credentials are cleared, so no request is made: the token is
     * only forgotten.
     */
    fun unregisterDeviceToken() {
        registeredToken = null
    }
}
