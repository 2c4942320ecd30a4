/*
 * Holds a billing product's details as plain nullable fields, keyed by a required productId.
 */
package fitness.online.app.database.data.billing

data class BillingProductEntity(
    val productId: String,
    val description: String?,
    val price: String?,
    val priceFloat: Float?,
    val priceCurrencyCode: String?,
    val title: String?,
    val type: String?,
    val originalJson: String?
)
