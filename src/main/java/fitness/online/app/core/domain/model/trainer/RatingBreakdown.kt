/*
 * Holds one Float for each star level, one through five, as an immutable value.
 */
package fitness.online.app.core.domain.model.trainer

data class RatingBreakdown(
    val one: Float,
    val two: Float,
    val three: Float,
    val four: Float,
    val five: Float,
)
