/*
 * Gson model of a user's subscription: type, product id and expiry text, all declared non-null.
 */
package fitness.online.app.core.network.legacy.user

import com.google.gson.annotations.SerializedName

class UserSubscriptionDto(
        @SerializedName("type") val type: String,
        @SerializedName("product_id") val productId: String,
        @SerializedName("expire_at") val expireAt: String)
