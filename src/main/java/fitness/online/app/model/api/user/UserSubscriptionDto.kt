/*
 * Gson model of a subscription: its type, its product id, and its expiry kept as the raw string
 * from JSON.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName

class UserSubscriptionDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("expire_at")
    val expireAt: String
)
