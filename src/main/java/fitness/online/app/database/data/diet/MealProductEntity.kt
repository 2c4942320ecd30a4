/*
 * Describes one product placed in a meal, with its portion in grams, and names the columns that
 * link products to meals.
 */
package fitness.online.app.database.data.diet

data class MealProductEntity(

    val productId: Int,

    val mealId: Int,

    val courseId: Long,

    val handbookProductId: Long,

    val productPortionGrams: Double,

    val comment: String,

    val title: String
) {
    companion object {
        const val PRODUCT_COLUMN_ID = "product_id"
        /**
         * Child column that the meal-with-products relation matches against the meal's id.
         */
        const val MEAL_COLUMN_ID = "meal_id"
    }
}
