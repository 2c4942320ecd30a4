/*
 * Keeps at most one subscription row per user in users_subscription_details, since user_id is the
 * primary key; the SerializedName tags let Gson fill the same object from JSON fields.
 */
package fitness.online.app.database.data.user.client.entites

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import fitness.online.app.core.domain.model.AppSubscriptionSource

/**
 * The DAO always binds subscriptionUntil and subscriptionLeftDays, while a null source, productId
 * or expiresAt is stored as SQL NULL.
 */
@Entity(tableName = "users_subscription_details")
public data class UserSubscriptionEntity(
     @PrimaryKey
     @ColumnInfo(name = COLUMN_USER_ID)
     val userId: Long,
     @SerializedName("subscription_period_until")
     val subscriptionUntil: String,
     @SerializedName("subscription_left")
     val subscriptionLeftDays: Long,
     @SerializedName("subscription_source")
     val subscriptionSource: AppSubscriptionSource?,
     @SerializedName("subscription_product_id")
     val productId: String?,
     @SerializedName("subscription_expires_at")
     val expiresAt: String?,
) {
    public companion object {
        public const val COLUMN_USER_ID: String = "user_id"
    }
}
