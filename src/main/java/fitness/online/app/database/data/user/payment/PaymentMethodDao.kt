/*
 * Room DAO for the payment_method table, offering upserts keyed by id, a full-table read, deletes
 * by id or of every row, and an atomic replace of the whole table.
 */
package fitness.online.app.database.data.user.payment

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
interface PaymentMethodDao {
    @Upsert
    suspend fun upsert(entity: PaymentMethodEntity)

    @Upsert
    suspend fun upsertAll(items: List<PaymentMethodEntity>)

    @Query("DELETE FROM payment_method")
    suspend fun deleteAll()

    @Query("SELECT * FROM payment_method")
    suspend fun getAll(): List<PaymentMethodEntity>

    @Query("DELETE FROM payment_method WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Both steps run in one transaction, so if upsertAll throws, the delete is rolled back as
     * well; passing an empty list leaves the table empty.
     */
    @Transaction
    suspend fun replaceAll(items: List<PaymentMethodEntity>) {
        deleteAll()
        upsertAll(items)
    }
}
