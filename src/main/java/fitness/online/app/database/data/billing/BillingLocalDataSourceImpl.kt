/*
 * Implements the billing local data source by mapping domain objects to entities before every DAO
 * write, and entities back to domain objects after every read. Lookups give null when no row has
 * the product ID. The replace calls swap a table's contents inside one DAO transaction, and the
 * save calls upsert a single row.
 */
package fitness.online.app.database.data.billing

import fitness.online.app.core.domain.model.billing.BillingProduct
import fitness.online.app.core.domain.model.billing.BillingPurchase
import fitness.online.app.database.api.BillingLocalDataSource

internal class BillingLocalDataSourceImpl(
    private val billingDao: BillingDao,
    private val mapper: BillingEntityMapper,
) : BillingLocalDataSource {

    override suspend fun getProductById(productId: String): BillingProduct? =
        billingDao.getProductById(productId)?.let(mapper::mapToDomain)

    override suspend fun getPurchaseByProductId(productId: String): BillingPurchase? =
        billingDao.getPurchaseByProductId(productId)?.let(mapper::mapToDomain)

    /**
     * The whole list is mapped before the DAO call starts, so the table is not touched while the
     * conversion runs.
     */
    override suspend fun replaceProducts(products: List<BillingProduct>) =
        billingDao.replaceProducts(products.map(mapper::mapToEntity))

    override suspend fun replacePurchases(purchases: List<BillingPurchase>) =
        billingDao.replacePurchases(purchases.map(mapper::mapToEntity))

    override suspend fun saveProduct(product: BillingProduct) =
        billingDao.upsertProduct(mapper.mapToEntity(product))

    override suspend fun savePurchase(purchase: BillingPurchase) =
        billingDao.upsertPurchase(mapper.mapToEntity(purchase))
}
