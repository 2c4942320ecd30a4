/*
 * Holds per-group muscle percentages, a pie chart map from Int keys to Doubles, and a muscle
 * hierarchy. Three derived trees are computed from the hierarchy on first access and then reused.
 * empty() gives an instance with all three inputs empty.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import fitness.online.app.activity.main.fragment.analytics.muscles.utils.allMusclesTree
import fitness.online.app.activity.main.fragment.analytics.muscles.utils.extendedMusclesTree
import fitness.online.app.activity.main.fragment.analytics.muscles.utils.standardMusclesTree
import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.util.extensions.unsafeLazy

data class MuscleAnalyticsFull(
    val modelMuscles: List<MuscleGroupAnalyticsFull>,
    val pieChartMap: Map<Int, Double>,
    val musclesHierarchy: List<Muscle>
) {
    @Suppress("LeakingThis")
    private val allMusclesTreeLazy = unsafeLazy { musclesHierarchy.allMusclesTree }
    /**
     * The derived trees live in body properties, so they are left out of equals, hashCode,
     * toString and copy. A copy recomputes them from its own hierarchy.
     */
    val allMusclesTree: List<Muscle> get() = allMusclesTreeLazy.value
    @Suppress("LeakingThis")
    private val extendedMusclesTreeLazy = unsafeLazy {
        musclesHierarchy.extendedMusclesTree
    }
    val extendedMusclesTree: List<Muscle> get() = extendedMusclesTreeLazy.value
    @Suppress("LeakingThis")
    private val standardMusclesTreeLazy = unsafeLazy {
        musclesHierarchy.standardMusclesTree
    }
    val standardMusclesTree: List<Muscle> get() = standardMusclesTreeLazy.value

    companion object {
        fun empty(): MuscleAnalyticsFull =
            MuscleAnalyticsFull(emptyList(), emptyMap(), emptyList())
    }
}
