/*
 * Converts billing products and purchases between the legacy SkuData and PurchaseData objects and
 * the domain BillingProduct and BillingPurchase models, in both directions. Each method copies one
 * object field by field and keeps no state, so the calls can be made in any order.
 */
package fitness.online.app.data.local

import fitness.online.app.core.domain.model.billing.BillingProduct
import fitness.online.app.core.domain.model.billing.BillingPurchase
import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData
import fitness.online.app.model.pojo.legacy.common.billing.SkuData

class BillingLegacyMapper {

    fun mapToDomain(skuData: SkuData): BillingProduct {
        return with(skuData) {
            BillingProduct(
                productId = sku,
                description = description,
                price = price,
                priceFloat = priceFloat,
                priceCurrencyCode = priceCurrencyCode,
                title = title,
                type = type,
                originalJson = originalJson
            )
        }
    }

    fun mapToDomain(purchaseData: PurchaseData): BillingPurchase {
        // expireTime must be non-null here, because the !! throws otherwise. A value of 0 or below
        // becomes null, so 0L maps to null and 1700L stays 1700L. A null originalJson becomes an
        // empty string, and a null isAutoRenewing becomes false.
        return with(purchaseData) {
            BillingPurchase(
                productId = sku,
                purchaseToken = token,
                originalJson = originalJson.orEmpty(),
                expireTime = expireTime!!.takeIf { it > 0L },
                isAutoRenewing = isAutoRenewing ?: false
            )
        }
    }

    /**
     * Builds the legacy object with its no-argument constructor and then assigns each property.
     */
    fun mapToLegacy(product: BillingProduct): SkuData {
        return SkuData().also {
            it.sku = product.productId
            it.description = product.description
            it.price = product.price
            it.priceFloat = product.priceFloat
            it.priceCurrencyCode = product.priceCurrencyCode
            it.title = product.title
            it.type = product.type
            it.originalJson = product.originalJson
        }
    }

    /**
     * The arguments are passed by position, so their order must match the PurchaseData
     * constructor's parameter order.
     */
    fun mapToLegacy(purchase: BillingPurchase): PurchaseData {
        return PurchaseData(
            purchase.productId,
            purchase.purchaseToken,
            purchase.originalJson,
            purchase.expireTime,
            purchase.isAutoRenewing
        )
    }

}
