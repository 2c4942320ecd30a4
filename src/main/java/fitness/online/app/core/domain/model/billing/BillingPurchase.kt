/*
 * Immutable purchase record in which only expireTime may be null, with auto-renewal kept as a
 * plain flag.
 */
package fitness.online.app.core.domain.model.billing

data class BillingPurchase(
    val productId: String,
    val purchaseToken: String,
    val originalJson: String,
    val expireTime: Long?,
    val isAutoRenewing: Boolean,
)
