/*
 * Converts between the diet DTOs and the domain models, and builds the request values for meal
 * writes. mapToDomain for a diet calls the meal overload for each meal, and that calls the product
 * overload for each product, so the diet's course id is passed down each level. Meal times travel
 * as strings and are read and written with the two formatters kept in the companion.
 */
package fitness.online.app.core.network.internal.feature.diets

import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.diet.MealProductModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DietsApiMapper() {
    /**
     * Builds the body for a new meal: id -1, time 07:00 and no products.
     */
    fun mapNewMealToDto(): CreateMealRequestDto {
        return CreateMealRequestDto(
            meal = MealDto(
                mealId = -1,
                time = NEW_MEAL_DEFAULT_TIME,
                products = listOf()
            )
        )
    }

    /**
     * Formats as HH:mm, so 7:05:30 becomes "07:05" and the seconds are dropped.
     */
    fun mapTimeToDto(consumeTime: LocalTime): String {
        return timeFormatter.format(consumeTime)
    }

    fun mapToDomain(dto: DietDto): DietModel {
        return DietModel(
            dietId = dto.dietId,
            courseId = dto.courseId,
            commonAdvices = dto.commonAdvices,
            totalEnergyValue = dto.totalEnergyValue,
            proteinAmount = dto.proteinAmount,
            fatAmount = dto.fatAmount,
            carbohydrateAmount = dto.carbohydrateAmount,
            meals = dto.meals.map { mealDto ->
                mapToDomain(
                    dto = mealDto,
                    courseId = dto.courseId
                )
            }
        )
    }

    fun mapToDomain(dto: MealDto, courseId: Long): MealModel {
        return MealModel(
            mealId = dto.mealId,
            courseId = courseId,
            consumeTime = dto.time.let { timeAsString ->
                runCatching {
                    // A time such as "7:30" parses here to 07:30.
                    LocalTime.parse(timeAsString, unpaddedTimeFormatter)
                }.getOrElse {
                    // Runs only if the first parse throws, and an exception from this parse
                    // propagates out of mapToDomain.
                    LocalTime.parse(timeAsString, timeFormatter)
                }
            },
            products = dto.products.map { productDto ->
                mapToDomain(
                    dto = productDto,
                    courseId = courseId
                )
            }
        )
    }

    /**
     * A null comment or title becomes an empty string in the domain model.
     */
    fun mapToDomain(
        dto: MealProductDto,
        courseId: Long
    ): MealProductModel {
        return MealProductModel(
            productId = dto.productId,
            courseId = courseId,
            handbookProductId = dto.handbookProductId,
            productPortionGrams = dto.productPortionGrams,
            comment = dto.comment.orEmpty(),
            title = dto.title.orEmpty()
        )
    }

    private companion object {
        val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
        val unpaddedTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("H:mm", Locale.US)

        const val NEW_MEAL_DEFAULT_TIME = "07:00"
    }
}
