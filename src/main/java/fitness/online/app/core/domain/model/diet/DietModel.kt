package fitness.online.app.core.domain.model.diet

/**
 * User's Diet.
 */
data class DietModel(
    /**
     * Diet Id.
     */
    val dietId: Int,

    /**
     * Course Id.
     */
    val courseId: Long,

    /**
     * Common advices.
     */
    val commonAdvices: String?,

    /**
     * Total energy value for day.
     */
    val totalEnergyValue: Double,

    /**
     * Protein amount for day.
     */
    val proteinAmount: Double,

    /**
     * Fat amount for day.
     */
    val fatAmount: Double,

    /**
     * Carbohydrate amount for day.
     */
    val carbohydrateAmount: Double,

    /**
     * Meals list.
     */
    val meals: List<MealModel>,
)
