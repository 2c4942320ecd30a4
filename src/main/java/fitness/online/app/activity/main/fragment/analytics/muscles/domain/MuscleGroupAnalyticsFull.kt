package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import fitness.online.app.core.domain.model.analytics.Muscle

/**
 * progressPercentage counts in equals, hashCode and toString.
 */
data class MuscleGroupAnalyticsFull(
    val muscle: Muscle,
    val progressPercentage: Double
)
