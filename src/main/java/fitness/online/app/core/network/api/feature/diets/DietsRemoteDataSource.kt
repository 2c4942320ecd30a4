/*
 * Suspend contract for reading and editing a course's diet: meals within a diet, and products
 * within a meal. Every call returns Result, so failures come back as values. Creates and updates
 * return the saved model and deletes return Unit. Meal and product updates also take courseId,
 * while deletes and the comment update take only ids.
 */
package fitness.online.app.core.network.api.feature.diets

import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.diet.MealProductModel

interface DietsRemoteDataSource {

    /**
     * A successful Result may still hold null, and callers must treat that apart from a failure.
     */
    suspend fun getDietByCourseId(courseId: Long): Result<DietModel?>

    suspend fun addProductToDietMeal(
        courseId: Long,
        dietId: Int,
        mealId: Int,
        product: MealProductModel,
    ): Result<MealProductModel>

    suspend fun createMeal(dietId: Int, courseId: Long): Result<MealModel>

    suspend fun updateMeal(
        courseId: Long,
        dietId: Int,
        meal: MealModel,
    ): Result<MealModel>

    suspend fun deleteMeal(
        dietId: Int,
        mealId: Int,
    ): Result<Unit>

    suspend fun updateProduct(
        courseId: Long,
        dietId: Int,
        mealId: Int,
        product: MealProductModel,
    ): Result<MealProductModel>

    suspend fun deleteProduct(
        dietId: Int,
        mealId: Int,
        productId: Int,
    ): Result<Unit>

    suspend fun updateDietComment(
        dietId: Int,
        comment: String,
    ): Result<DietModel>
}
