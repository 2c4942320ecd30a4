package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import fitness.online.app.core.domain.model.analytics.Muscle

/**
 * progressPercentage is private but still counts in equals, hashCode and toString.
 */
data class MuscleGroupAnalyticsFull(
    val muscle: Muscle,
    private val progressPercentage: Double
)
