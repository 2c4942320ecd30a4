/*
 * Immutable record of a billable product: only the id is required, and the price is held both as
 * text and as a number, next to the currency, type and raw JSON.
 */
package fitness.online.app.core.domain.model.billing

data class BillingProduct(
    val productId: String,
    val description: String?,
    val price: String?,
    val priceFloat: Float?,
    val priceCurrencyCode: String?,
    val title: String?,
    val type: String?,
    val originalJson: String?,
)
