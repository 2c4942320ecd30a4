/*
 * Gson body for the subscription event POST: event_name plus an optional, nullable shop_code.
 */
package fitness.online.app.core.network.legacy.subscriptions

import com.google.gson.annotations.SerializedName

class SubscriptionEventRequest(
        @field:SerializedName("event_name")
        val eventName: String,
        @field:SerializedName("shop_code")
        val shopAlpha2: String?
)
