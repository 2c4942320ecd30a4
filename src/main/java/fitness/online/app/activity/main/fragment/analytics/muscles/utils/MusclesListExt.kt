/*
 * Builds pruned and sorted copies of a muscle tree. Each tree function checks a depth of 0 to 3,
 * then rebuilds every kept node through Muscle.withChildren, dropping nodes whose level exceeds
 * that depth. The variant that takes a parent id first finds that node depth-first and returns
 * only its pruned children. Chart types map to fixed depths, and sortedDescending reorders every
 * level of the tree by a percentage map.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.utils

import fitness.online.app.activity.main.fragment.analytics.muscles.MusclePieChartType
import fitness.online.app.core.domain.model.analytics.Muscle

private fun checkLevel(
    level: Int,
) {
    // Every public tree function reaches this check before any traversal, so a level outside 0 to
    // 3 throws IllegalArgumentException.
    require(level in 0..3) { "Level must be between 0 and 3, but was $level" }
}

// Copies the subtree, dropping every muscle deeper than the given level.
private fun pruneToLevel(
    muscle: Muscle,
    level: Int,
): Muscle? {
    // Returning null before the recursion drops the whole subtree, so the children of a dropped
    // node are never visited.
    if (muscle.level > level) return null

    return Muscle.withChildren(
        muscle = muscle,
        children = muscle.children.mapNotNull { pruneToLevel(it, level) },
    )
}

// Depth-first search through the whole tree.
private fun findMuscleById(
    id: Int,
    muscles: List<Muscle>,
): Muscle? {
    for (m in muscles) {
        if (m.id == id) return m
        findMuscleById(id, m.children)?.let { return it }
    }
    return null
}

val List<Muscle>.standardMusclesTree
    get() = getMuscleTreeUpToLevel(MusclePieChartType.STANDARD.getMusclesLevelDepth())

val List<Muscle>.extendedMusclesTree
    get() = getMuscleTreeUpToLevel(MusclePieChartType.EXTENDED.getMusclesLevelDepth())

val List<Muscle>.allMusclesTree
    get() = getMuscleTreeUpToLevel(MusclePieChartType.ALL.getMusclesLevelDepth())

fun List<Muscle>.getMuscleTreeUpToLevel(
    level: Int,
): List<Muscle> {
    checkLevel(level)
    return this.mapNotNull { pruneToLevel(it, level) }
}

fun List<Muscle>.getMuscleTreeUpToLevel(
    parentMuscleId: Int?,
    level: Int,
): List<Muscle> {
    checkLevel(level)

    // A null parent means the tree is pruned from the roots, so the roots themselves stay in the
    // result.
    if (parentMuscleId == null) return getMuscleTreeUpToLevel(level)

    val roots = this

    // An id that is found nowhere in the tree gives an empty list, not an error.
    val start = findMuscleById(parentMuscleId, roots) ?: return emptyList()
    // The found node itself is left out; only its children are returned, pruned against the same
    // muscle level.
    return start.children.mapNotNull { pruneToLevel(it, level) }
}

fun List<Muscle>.getMuscleTreeUpToLevel(
    parentMuscleId: Int?,
    type: MusclePieChartType,
): List<Muscle> {
    return getMuscleTreeUpToLevel(parentMuscleId, type.getMusclesLevelDepth())
}

// Recursively sorts children by their percentage, highest first; missing ids count as 0.
private fun Muscle.sortByPercentage(
    percentages: Map<Int, Double>,
): Muscle {
    val sortedChildren =
        children
            .map { it.sortByPercentage(percentages) }
            .sortedByDescending { percentages.getOrDefault(it.id, 0.0) }

    return Muscle.withChildren(
        muscle = this,
        children = sortedChildren,
    )
}

fun List<Muscle>.sortedDescending(
    percentages: Map<Int, Double>,
): List<Muscle> {
    return map { it.sortByPercentage(percentages) }
        .sortedByDescending { percentages.getOrDefault(it.id, 0.0) }
}

fun MusclePieChartType.getMusclesLevelDepth(): Int {
    return when (this) {
        MusclePieChartType.STANDARD -> 0
        MusclePieChartType.EXTENDED -> 1
        MusclePieChartType.ALL -> 3
    }
}
