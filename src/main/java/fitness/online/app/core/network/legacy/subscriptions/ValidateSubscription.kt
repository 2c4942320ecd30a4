/*
 * Gson model of one subscription entry in ValidateResponse. Gson fills the fields reflectively
 * despite the private setters, and any value absent from the JSON keeps its default of null, 0 or
 * false. expireTimeMillis turns the seconds timestamp into milliseconds, so 1_700_000_000 becomes
 * 1_700_000_000_000.
 */
package fitness.online.app.core.network.legacy.subscriptions

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class ValidateSubscription {

    @SerializedName("expire_at")
    internal var expireAt: String? = null
        private set

    @SerializedName("expire_at_timestamp")
    var expireAtTimestamp: Long = 0
        private set

    @SerializedName("auto_renewal")
    var isAutoRenewal: Boolean = false
        private set


    @SerializedName("valid")
    var isValid: Boolean = false
        private set

    @SerializedName("product_id")
    internal var productId: String? = null
        private set

    /**
     * [expireAtTimestamp] is in Unix seconds; 0 (not sent) stays 0, an expiry already passed.
     */
    fun expireTimeMillis(): Long = TimeUnit.SECONDS.toMillis(expireAtTimestamp)

}
