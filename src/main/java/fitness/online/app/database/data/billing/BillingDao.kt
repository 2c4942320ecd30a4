/*
 * Keeps billing products and purchases in two tables looked up by product ID, with upserts for one
 * row or a list, single-row reads and table wipes. Each replace method pairs a delete with an
 * upsert so callers can swap a whole table's contents in one step.
 */
package fitness.online.app.database.data.billing

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
interface BillingDao {

    @Upsert
    suspend fun upsertProduct(product: BillingProductEntity)

    @Upsert
    suspend fun upsertProducts(products: List<BillingProductEntity>)

    /**
     * Returns null when no row has this product ID; the purchase lookup below works the same way.
     */
    @Query("SELECT * FROM billing_products WHERE product_id = :productId")
    suspend fun getProductById(productId: String): BillingProductEntity?

    @Query("DELETE FROM billing_products")
    suspend fun deleteProducts()

    /**
     * The delete and the upsert share one transaction, so a failed upsert also undoes the delete,
     * while an empty list leaves the table empty.
     */
    @Transaction
    suspend fun replaceProducts(products: List<BillingProductEntity>) {
        deleteProducts()
        upsertProducts(products)
    }

    @Upsert
    suspend fun upsertPurchase(purchase: BillingPurchaseEntity)

    @Upsert
    suspend fun upsertPurchases(purchases: List<BillingPurchaseEntity>)

    @Query("SELECT * FROM billing_purchases WHERE product_id = :productId")
    suspend fun getPurchaseByProductId(productId: String): BillingPurchaseEntity?

    @Query("DELETE FROM billing_purchases")
    suspend fun deletePurchases()

    @Transaction
    suspend fun replacePurchases(purchases: List<BillingPurchaseEntity>) {
        deletePurchases()
        upsertPurchases(purchases)
    }
}
