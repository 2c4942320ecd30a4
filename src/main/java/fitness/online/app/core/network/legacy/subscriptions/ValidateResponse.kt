/*
 * Gson wrapper for the subscriptions list in validate and status replies; null if the key is
 * absent.
 */
package fitness.online.app.core.network.legacy.subscriptions

import com.google.gson.annotations.SerializedName

class ValidateResponse {

    @SerializedName("subscriptions")
    var subscriptions: List<ValidateSubscription>? = null
        private set

}
