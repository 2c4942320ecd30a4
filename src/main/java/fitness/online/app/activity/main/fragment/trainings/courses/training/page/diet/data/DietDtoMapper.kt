/*
 * Converts the Gson diet, meal and product DTOs into domain models. Meal and product DTOs hold no
 * course id. A whole diet passes its own courseId down to every meal and product, while the
 * single-meal and single-product overloads take courseId from the caller. Meal time strings become
 * LocalTime here, so one unparseable time fails the whole diet mapping.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data

import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.diet.MealProductModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class DietDtoMapper {

    private val shortTimeFormatter = DateTimeFormatter.ofPattern("H:mm")
    private val paddedTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    fun mapToDomain(dto: DietDto): DietModel = dto.toDomain()

    fun mapToDomain(dto: MealDto, courseId: Long): MealModel = dto.toDomain(courseId)

    fun mapToDomain(dto: MealProductDto, courseId: Long): MealProductModel = dto.toDomain(courseId)

    private fun DietDto.toDomain() = DietModel(
        dietId = dietId,
        courseId = courseId,
        commonAdvices = commonAdvices,
        totalEnergyValue = totalEnergyValue,
        proteinAmount = proteinAmount,
        fatAmount = fatAmount,
        carbohydrateAmount = carbohydrateAmount,
        meals = meals.map { meal -> meal.toDomain(courseId) },
    )

    private fun MealDto.toDomain(courseId: Long): MealModel {
        // Times may come with or without a leading zero in the hour
        val localTime = runCatching {
            LocalTime.parse(time, shortTimeFormatter)
        }.getOrElse {
            LocalTime.parse(time, paddedTimeFormatter)
        }
        return MealModel(
            mealId = mealId,
            courseId = courseId,
            time = localTime,
            products = products.map { product -> product.toDomain(courseId) }
        )
    }

    private fun MealProductDto.toDomain(courseId: Long) = MealProductModel(
        productId = productId,
        courseId = courseId,
        handbookProductId = handbookProductId,
        productPortionGrams = productPortionGrams,
        comment = comment,
        title = title,
    )
}
