/*
 * Declares the Room operations on the `sport_foods` table: replace-on-conflict batch insert,
 * lookup by category or by id, and delete by id.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fitness.online.app.feature.handbook.data.local.entity.HandbookSportFoodEntity

@Dao
interface HandbookSportFoodDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportFoods(sportFoods: List<HandbookSportFoodEntity>)

    /**
     * A null category binds SQL NULL, and `category_id = NULL` is never true, so that call returns
     * an empty list.
     */
    @Query("SELECT * FROM sport_foods WHERE category_id = :sportFoodCategoryId")
    suspend fun getSportFoods(sportFoodCategoryId: Long?): List<HandbookSportFoodEntity>

    @Query("SELECT * FROM sport_foods WHERE id = :id")
    suspend fun getSportFoodById(id: Long): HandbookSportFoodEntity?

    @Query("DELETE FROM sport_foods WHERE id = :id")
    suspend fun deleteSportFoodById(id: Long)
}
