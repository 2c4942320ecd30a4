/*
 * Declares storage for pharmacy rows: a batch upsert, a delete and a lookup by id, and a list
 * filtered by category in which a null categoryId turns the filter off.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fitness.online.app.feature.handbook.data.local.entity.HandbookPharmacyEntity

@Dao
interface HandbookPharmacyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPharmacies(pharmacies: List<HandbookPharmacyEntity>)

    @Query("DELETE FROM pharmacies WHERE id = :id")
    suspend fun deletePharmacyById(id: Long)

    /**
     * With categoryId 7, only rows whose category_id is 7 match; with null, NULL IS NULL is true,
     * so every row matches.
     */
    @Query(
        "SELECT * FROM pharmacies " +
            "WHERE (:pharmacyCategoryId IS NULL OR category_id = :pharmacyCategoryId) ",
    )
    suspend fun getPharmacies(
        pharmacyCategoryId: Long?,
    ): List<HandbookPharmacyEntity>

    @Query("SELECT * FROM pharmacies WHERE id = :id")
    suspend fun getPharmacyById(id: Long): HandbookPharmacyEntity?
}
