/*
 * Writes a batch of billing entities on the given connection through one of the DAO's upsert
 * adapters: operation 0 upserts products, and any other value upserts purchases.
 */
package database.billing

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.billing.BillingDao_Impl
import fitness.online.app.database.data.billing.BillingProductEntity
import fitness.online.app.database.data.billing.BillingPurchaseEntity

class BillingUpsertFunction(
    val dao: BillingDao_Impl,
    val entities: List<Any?>,
    val operation: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection): Unit = when (operation) {
        // The casts do not check elements, so the list must hold only the entity type that matches
        // operation.
        0 -> dao.__upsertAdapterOfBillingProductEntity.upsert(connection, entities as List<BillingProductEntity>)
        else -> dao.__upsertAdapterOfBillingPurchaseEntity.upsert(connection, entities as List<BillingPurchaseEntity>)
    }
}
