package fitness.online.app.fcm

import android.app.Service
import android.content.Intent
import android.os.IBinder
import timber.log.Timber

/**
 * Stand-in host for the push messaging service: Firebase Cloud Messaging is not served here, so
 * no push token is issued and no messages arrive.
 */
class FymMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * Called off the main thread on sign-out to drop the push token. Without FCM no token
         * exists, so there is nothing to delete.
         */
        @JvmStatic
        fun clearTokenFromServer() {
            Timber.i("Push messaging is not available: no device token to clear")
        }
    }
}
