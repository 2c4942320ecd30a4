/*
 * Immutable summary of one trainer: identity, optional avatar and achievement, average rating with
 * total count, and one service's name, price and currency as nullable strings.
 */
package fitness.online.app.core.domain.model.trainer

data class CommunityTrainer(
    val id: Long,
    val fullName: String,
    val avatarUrl: String?,
    val achievement: String?,
    val ratingAverage: Float,
    val ratingTotal: Int,
    val serviceName: String?,
    val servicePrice: String?,
    val serviceCurrency: String?,
)
