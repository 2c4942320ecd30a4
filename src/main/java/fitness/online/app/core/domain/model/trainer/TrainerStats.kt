/*
 * Pairs an average rating and a total recall count with the per-star RatingBreakdown.
 */
package fitness.online.app.core.domain.model.trainer

data class TrainerStats(
    val average: Float,
    val totalRecalls: Int,
    val byRating: RatingBreakdown,
)
