/*
 * Holds one purchase record; expireTime may be null, other fields required.
 */
package fitness.online.app.database.data.billing

data class BillingPurchaseEntity(
    val productId: String,
    val purchaseToken: String,
    val originalJson: String,
    val expireTime: Long?,
    val isAutoRenewing: Boolean
)
