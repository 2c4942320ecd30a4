/*
 * Declares suspending local storage for billing products and purchases: each can be saved singly
 * or handed over as a list, and each is looked up by a product id that may find nothing.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.billing.BillingProduct
import fitness.online.app.core.domain.model.billing.BillingPurchase

interface BillingLocalDataSource {
    suspend fun saveProduct(product: BillingProduct)
    suspend fun replaceProducts(products: List<BillingProduct>)
    suspend fun getProductById(productId: String): BillingProduct?

    suspend fun savePurchase(purchase: BillingPurchase)
    suspend fun replacePurchases(purchases: List<BillingPurchase>)
    suspend fun getPurchaseByProductId(productId: String): BillingPurchase?
}
