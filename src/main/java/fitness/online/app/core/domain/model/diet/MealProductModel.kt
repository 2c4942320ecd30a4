package fitness.online.app.core.domain.model.diet

/**
 * Diet's meal product.
 */
data class MealProductModel(
    /**
     * Product Id.
     */
    val productId: Int,

    /**
     * Course Id.
     */
    val courseId: Long,

    /**
     * Handbook product Id.
     */
    val handbookProductId: Long,

    /**
     * Product portion in grams.
     */
    val productPortionGrams: Double,

    /**
     * Comment.
     */
    val comment: String,

    /**
     * Product title.
     */
    val title: String,
) {

    /**
     * An empty companion lets extension functions be declared on it and called through the class
     * name.
     */
    companion object
}
