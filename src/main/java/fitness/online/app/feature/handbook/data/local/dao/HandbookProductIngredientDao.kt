/*
 * Declares storage access for product ingredient weights: a batch insert and a read of every
 * stored row.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductIngredientEntity

@Dao
interface HandbookProductIngredientDao {
    /**
     * REPLACE keeps one weight per (product, ingredient) pair.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductIngredients(ingredients: List<HandbookProductIngredientEntity>)

    /**
     * Returns all rows with no filter or order; an empty table gives an empty list.
     */
    @Query("SELECT * FROM product_ingredients")
    suspend fun getAllProductIngredients(): List<HandbookProductIngredientEntity>
}
