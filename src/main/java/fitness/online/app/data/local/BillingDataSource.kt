package fitness.online.app.data.local

import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData
import fitness.online.app.model.pojo.legacy.common.billing.SkuData

/**
 * Local store of what Google Play Billing reported: product details (sku data) and purchases. It
 * only keeps what it is given; it never decides on its own that a purchase exists.
 */
interface BillingDataSource {

    fun addPurchase(purchaseData: PurchaseData)

    /**
     * The stored purchase of product [sku], or null when none was reported.
     */
    fun getPurchase(sku: String): PurchaseData?

    fun getSkuData(sku: String): SkuData?

    fun saveSkuData(skuData: SkuData)

    /**
     * Replaces all stored purchases with [purchaseData].
     */
    fun updatePurchases(purchaseData: List<PurchaseData>)

    /**
     * Replaces all stored product details with [skuDatas].
     */
    fun updateSkuDatas(skuDatas: List<SkuData>)

    /**
     * Drops values kept in memory, so the next read goes to the store.
     */
    fun clearCache()

    /**
     * Called on logout after the database itself is deleted; forgets what is kept in memory.
     */
    fun clear() = clearCache()
}
