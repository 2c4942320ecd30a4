/*
 * Keeps a course's diet in sync between a remote API and a local store, with the local store as
 * the source that screens observe. Each write goes to the remote side first and changes the local
 * copy only when that call succeeds, so a failed request leaves the cache as it was. Adding a
 * product, and also updating one, ends with a full refreshDiet, which re-fetches the whole diet
 * and saves it over the cached one.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data

import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.diet.MealProductModel
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.diets.DietsRemoteDataSource
import fitness.online.app.database.api.DietLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class DietRepository(
    private val localDataSource: DietLocalDataSource,
    private val remoteDataSource: DietsRemoteDataSource,
) {

    suspend fun refreshDiet(courseId: Long): Result<DietModel?> = remoteDataSource
        .getDietByCourseId(courseId)
        .onSuccess {
            // A null remote diet is not saved, so any diet already cached for the course stays in
            // place.
            it?.let { localDataSource.saveDiet(it) }
        }

    fun observeDietByCourseId(courseId: Long): Flow<DietModel?> = localDataSource
        .observeDietByCourseId(courseId)
        .mapLatest { diet -> diet?.copy(meals = diet.meals.sortedBy { it.consumeTime }) }

    suspend fun updateDietWithComment(
        dietId: Int,
        comment: String
    ): Result<DietModel> = remoteDataSource
        .updateDietComment(dietId, comment)
        .onSuccess {
            localDataSource.saveDiet(it)
        }

    /**
     * Failures of the local query come back as a failed Result instead of being thrown.
     */
    suspend fun isCourseFilled(courseId: Long) = coRunCatching { localDataSource.isDietHasMeals(courseId) }

    suspend fun updateMeal(
        courseId: Long,
        dietId: Int,
        meal: MealModel
    ): Result<MealModel> = remoteDataSource
        .updateMeal(courseId, dietId, meal)
        .onSuccess { mealModel ->
            localDataSource.updateMeal(courseId, mealModel)
        }

    /**
     * Nothing is written locally here, so the new meal reaches observers only after a later
     * refreshDiet.
     */
    suspend fun createMeal(dietId: Int, courseId: Long): Result<MealModel> =
        remoteDataSource.createMeal(dietId, courseId)

    suspend fun deleteMeal(dietId: Int, mealId: Int): Result<Unit> = remoteDataSource
        .deleteMeal(dietId, mealId)
        .onSuccess {
            localDataSource.deleteMeal(mealId)
        }

    suspend fun addProductToDietMeal(
        courseId: Long,
        dietId: Int,
        mealId: Int,
        product: MealProductModel
    ): Result<MealProductModel> =
        remoteDataSource
            .addProductToDietMeal(courseId, dietId, mealId, product)
            .onSuccess {
                // The refresh's own Result is ignored, so the caller gets the add result even when
                // the refresh fails.
                refreshDiet(courseId)
            }

    suspend fun updateProduct(
        courseId: Long,
        dietId: Int,
        mealId: Int,
        product: MealProductModel
    ): Result<MealProductModel> = remoteDataSource
        .updateProduct(courseId, dietId, mealId, product)
        .onSuccess { updatedProduct ->
            localDataSource.updateProduct(mealId, updatedProduct)
            // The refresh runs after the local patch and overwrites it with the full server copy
            // when it succeeds.
            refreshDiet(courseId)
        }

    suspend fun deleteProduct(
        dietId: Int,
        mealId: Int,
        productId: Int
    ): Result<Unit> = remoteDataSource
        .deleteProduct(dietId, mealId, productId)
        .onSuccess {
            localDataSource.deleteProduct(productId)
        }

    suspend fun getProductByHandbookProductId(handbookProductId: Long): Result<MealProductModel?> = coRunCatching {
        localDataSource.getProductByHandbookProductId(handbookProductId)
    }
}
