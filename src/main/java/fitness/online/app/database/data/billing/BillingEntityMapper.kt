/*
 * Converts billing products and purchases between their database entity form and their domain
 * form, with one overload for each direction and type. Each field is copied by name with no
 * conversion, so null and non-null values pass through unchanged.
 */
package fitness.online.app.database.data.billing

import fitness.online.app.core.domain.model.billing.BillingProduct
import fitness.online.app.core.domain.model.billing.BillingPurchase

internal class BillingEntityMapper {

    /**
     * Kotlin picks the overload from the argument's type, which lets the data source pass
     * mapper::mapToDomain or mapper::mapToEntity straight to let or map.
     */
    fun mapToDomain(entity: BillingProductEntity) = BillingProduct(
        productId = entity.productId,
        description = entity.description,
        price = entity.price,
        priceFloat = entity.priceFloat,
        priceCurrencyCode = entity.priceCurrencyCode,
        title = entity.title,
        type = entity.type,
        originalJson = entity.originalJson,
    )

    fun mapToDomain(entity: BillingPurchaseEntity) = BillingPurchase(
        productId = entity.productId,
        purchaseToken = entity.purchaseToken,
        originalJson = entity.originalJson,
        expireTime = entity.expireTime,
        isAutoRenewing = entity.isAutoRenewing,
    )

    fun mapToEntity(domain: BillingProduct) = BillingProductEntity(
        productId = domain.productId,
        description = domain.description,
        price = domain.price,
        priceFloat = domain.priceFloat,
        priceCurrencyCode = domain.priceCurrencyCode,
        title = domain.title,
        type = domain.type,
        originalJson = domain.originalJson,
    )

    /**
     * Any constructor parameter not listed in these calls takes its class default, if it has one,
     * so a newly added field is lost on a round trip unless it is copied here too.
     */
    fun mapToEntity(domain: BillingPurchase) = BillingPurchaseEntity(
        productId = domain.productId,
        purchaseToken = domain.purchaseToken,
        originalJson = domain.originalJson,
        expireTime = domain.expireTime,
        isAutoRenewing = domain.isAutoRenewing,
    )
}
