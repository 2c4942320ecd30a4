package fitness.online.app.core.domain.model.diet

import java.time.LocalTime

/**
 * Diet's meal.
 */
data class MealModel(
    /**
     * Meal Id.
     */
    val mealId: Int,

    /**
     * Course Id.
     */
    val courseId: Long,

    /**
     * Consume Time of day.
     */
    val consumeTime: LocalTime,

    /**
     * Products list.
     */
    val products: List<MealProductModel>,
)
