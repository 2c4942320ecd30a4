/*
 * Reads and writes a course's diet together with its meals and meal products. insertDietJoin
 * writes the whole tree inside one transaction, diet first, so a failing insert rolls back
 * everything written so far. The two course-id queries load the same joined tree, once as a single
 * read and once as a Flow that emits again when the tables change. Single meals and products are
 * deleted by id or updated in place.
 */
package fitness.online.app.database.data.diet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface DietDao {
    /**
     * ABORT makes an insert with an existing diet_id throw instead of overwriting the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertDietEntity(diet: DietEntity): Unit

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertMealEntity(meal: MealEntity): Unit

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertProductEntity(product: MealProductEntity)

    /**
     * The transaction keeps the diet row and its related rows consistent, since Room loads the
     * relations with extra queries.
     */
    @Transaction
    @Query("""SELECT * FROM diet WHERE diet.${DietEntity.COURSE_COLUMN_ID}=:courseId""")
    suspend fun getDietWithMealsJoinByCourseId(courseId: Long): DietWithMealsJoin?

    @Transaction
    @Query("""SELECT * FROM diet WHERE diet.${DietEntity.COURSE_COLUMN_ID}=:courseId""")
    fun observeDietWithMealsJoinByCourseId(courseId: Long): Flow<DietWithMealsJoin?>

    @Query("""DELETE FROM meal WHERE meal_id=:mealId""")
    suspend fun deleteMealEntity(mealId: Int): Unit

    @Query("""DELETE FROM meal_product WHERE meal_product_id=:productId""")
    suspend fun deleteProductEntity(productId: Int): Unit

    /**
     * Returns a single row, so if several products share the handbook id, only one of them is
     * returned.
     */
    @Query("""SELECT * FROM meal_product WHERE handbook_product_id=:handbookProductId""")
    suspend fun getProductByHandbookProductId(handbookProductId: Long): MealProductEntity?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMealEntity(meal: MealEntity): Unit

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateProductEntity(product: MealProductEntity): Unit

    @Transaction
    suspend fun insertDietJoin(dietFull: DietWithMealsJoin) {
        insertDietEntity(dietFull.diet)
        dietFull.meals.forEach { meal ->
            insertMealEntity(meal.meal)
            meal.products.forEach { product ->
                insertProductEntity(product)
            }
        }
    }
}
