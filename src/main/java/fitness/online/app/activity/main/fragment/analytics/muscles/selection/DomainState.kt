/*
 * Holds the loaded muscle selection, which may be null; each derived property throws
 * IllegalArgumentException if read before musclesFilter is set.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection

import fitness.online.app.core.domain.model.analytics.Muscle

data class DomainState(
    val musclesFilter: MusclesGroupSelection? = null
) {
    val allTopMusclesIds: Set<Int> get() = requireNotNull(musclesFilter).allTopMusclesIds
    val muscles: List<Muscle> get() = requireNotNull(musclesFilter).muscles
    val selectedTopMuscleGroupIds: Set<Int> get() = requireNotNull(musclesFilter).selectedTopMuscleGroupIds
}
