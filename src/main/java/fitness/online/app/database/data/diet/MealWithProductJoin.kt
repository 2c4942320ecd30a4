package fitness.online.app.database.data.diet

/**
 * One meal read together with its list of products.
 */
data class MealWithProductJoin(
        val meal: MealEntity,

        val products: List<MealProductEntity>
)
