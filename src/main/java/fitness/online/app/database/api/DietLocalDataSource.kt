/*
 * Describes local storage for a course's diet. The diet is read once or watched as a nullable Flow
 * by course id, saved whole, and edited meal by meal and product by product. Meals and products
 * use Int ids, while courses and handbook products use Long.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.diet.MealProductModel
import kotlinx.coroutines.flow.Flow

interface DietLocalDataSource {
    fun observeDietByCourseId(courseId: Long): Flow<DietModel?>
    suspend fun getDietByCourseId(courseId: Long): DietModel?
    suspend fun saveDiet(diet: DietModel)
    suspend fun updateMeal(courseId: Long, meal: MealModel)
    suspend fun deleteMeal(mealId: Int)
    suspend fun updateProduct(mealId: Int, product: MealProductModel)
    suspend fun deleteProduct(productId: Int)
    suspend fun isDietHasMeals(courseId: Long): Boolean
    suspend fun getProductByHandbookProductId(handbookProductId: Long): MealProductModel?
}
