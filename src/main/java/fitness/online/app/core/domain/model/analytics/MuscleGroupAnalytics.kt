/*
 * Pairs a muscle id with its percentage value in analytics results.
 */
package fitness.online.app.core.domain.model.analytics

data class MuscleGroupAnalytics(
        val muscleId: Int,
        val percentage: Double
)
