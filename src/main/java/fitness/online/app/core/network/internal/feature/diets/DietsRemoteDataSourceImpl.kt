/*
 * Turns diet, meal and product operations into dietsApi calls and returns domain models built by
 * the mapper. Each call that returns data reads one nested field (diet, meal or product) from a
 * possibly null response, and throws IllegalArgumentException when either is null, so an empty
 * reply never becomes a model. The class holds no state beyond its two collaborators, so methods
 * can be called in any order. courseId goes to the API only in getDietByCourseId; elsewhere it is
 * passed only to the meal and product mappings.
 */
package fitness.online.app.core.network.internal.feature.diets

import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.diet.MealProductModel
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.diets.DietsRemoteDataSource

/**
 * Реализация удаленного источника данных для рационов (диет).
 *
 * Все сетевые вызовы обернуты в [coRunCatching].
 *
 * @property dietsApi Low-level API.
 * @property mapper Маппер DTO → Domain.
 */
internal class DietsRemoteDataSourceImpl(
    private val dietsApi: DietsApi,
    private val mapper: DietsApiMapper,
) : DietsRemoteDataSource {

    override suspend fun addProductToDietMeal(
        courseId: Long,
        dietId: Int,
        mealId: Int,
        product: MealProductModel
    ): Result<MealProductModel> = coRunCatching {
        // Only handbookProductId, portion grams and comment are sent; unlike updateProduct, the
        // model's own productId is not.
        val response = dietsApi.addProductToDietMeal(
            dietId = dietId,
            mealId = mealId,
            productPostProductId = product.handbookProductId,
            productProductPortion = product.productPortionGrams,
            productComment = product.comment
        )
        // A null response and a null product both reach the throw through the Elvis, and the
        // message names the diet and meal ids.
        response?.product?.let { mapper.mapToDomain(it, courseId) }
            ?: throw IllegalArgumentException(
                "Added product missing in response for diet $dietId with meal $mealId"
            )
    }

    override suspend fun createMeal(
        dietId: Int,
        courseId: Long
    ): Result<MealModel> = coRunCatching {
        // The request body comes entirely from mapNewMealToDto and takes no caller input, so the
        // new meal's initial content is set by the mapper.
        val newMeal = mapper.mapNewMealToDto()
        val response = dietsApi.createDietMeal(
            dietId = dietId,
            meal = newMeal
        )
        val meal = response?.meal ?: throw IllegalArgumentException(
            "Created meal missing in response for diet $dietId"
        )
        mapper.mapToDomain(
            dto = meal,
            courseId = courseId
        )
    }

    override suspend fun deleteMeal(
        dietId: Int,
        mealId: Int
    ): Result<Unit> =
        coRunCatching {
            // No response is read, so success here means only that the call did not throw;
            // deleteProduct works the same way.
            dietsApi.deleteDietMealById(
                dietId = dietId,
                mealId = mealId
            )
        }

    override suspend fun deleteProduct(
        dietId: Int,
        mealId: Int,
        productId: Int
    ): Result<Unit> = coRunCatching {
        dietsApi.deleteDietMealProduct(
            dietId = dietId,
            mealId = mealId,
            productId = productId
        )
    }

    override suspend fun getDietByCourseId(courseId: Long): Result<DietModel> = coRunCatching {
        val diet = dietsApi.getDietByCourse(courseId = courseId)?.diet
            ?: throw IllegalArgumentException("Diet missing in response for course $courseId")
        // Diets use the mapToDomain overload without courseId, unlike meals and products.
        mapper.mapToDomain(diet)
    }

    override suspend fun updateDietComment(
        dietId: Int,
        comment: String
    ): Result<DietModel> = coRunCatching {
        // The comment is sent as dietCommonAdvices, and the full comment text is included in the
        // error message.
        val diet = dietsApi.updateDiet(
            dietId = dietId,
            dietCommonAdvices = comment
        )?.diet ?: throw IllegalArgumentException(
            "Diet missing in response for diet $dietId with comment $comment"
        )
        mapper.mapToDomain(diet)
    }

    override suspend fun updateMeal(
        courseId: Long,
        dietId: Int,
        meal: MealModel
    ): Result<MealModel> = coRunCatching {
        // Only consumeTime is converted and sent, and meal.mealId selects the meal. Other
        // MealModel fields, including its products, are not part of this request.
        val mealTime = mapper.mapTimeToDto(meal.consumeTime)
        val mealDto = dietsApi.updateDietMeal(
            dietId = dietId,
            mealId = meal.mealId,
            mealTime = mealTime
        )?.meal ?: throw IllegalArgumentException(
            "Meal missing in response for diet $dietId with meal ${meal.mealId}"
        )
        mapper.mapToDomain(
            dto = mealDto,
            courseId = courseId
        )
    }

    override suspend fun updateProduct(
        courseId: Long,
        dietId: Int,
        mealId: Int,
        product: MealProductModel
    ): Result<MealProductModel> = coRunCatching {
        // meal.productId identifies the existing product; the other three fields match those sent
        // by addProductToDietMeal.
        val productResponse = dietsApi.updateDietMealProduct(
            dietId = dietId,
            mealId = mealId,
            productId = product.productId,
            productPostProductId = product.handbookProductId,
            productProductPortion = product.productPortionGrams,
            productComment = product.comment
        )?.product ?: throw IllegalArgumentException(
            "Updated product missing in response for diet $dietId with product ${product.productId}"
        )
        // As in addProductToDietMeal, courseId is added to the returned product only during
        // mapping.
        mapper.mapToDomain(
            dto = productResponse,
            courseId = courseId
        )
    }
}
