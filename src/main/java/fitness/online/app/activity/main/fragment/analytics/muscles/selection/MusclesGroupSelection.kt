/*
 * Holds a list of muscles along with two sets of integer ids for top muscle groups.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection

import fitness.online.app.core.domain.model.analytics.Muscle

data class MusclesGroupSelection(
    val muscles: List<Muscle>,
    val allTopMusclesIds: Set<Int>,
    val selectedTopMuscleGroupIds: Set<Int>,
)
