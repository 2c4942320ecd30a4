/*
 * Builds list rows that show a muscle group's percentage followed by its children and
 * grandchildren as one flat list. Every value goes through MusclePercentageFormatter. Its null
 * result for a missing or non-positive percentage decides which muscles appear at all. When
 * locked, the rows keep their structure but show a dash in place of the number.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.mappers

import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupPercentagesDelegateItem
import fitness.online.app.core.domain.model.analytics.Muscle

class MuscleGroupPercentagesListItemsMapper(
    private val percentageFormatter: MusclePercentageFormatter
) {

    /**
     * Groups whose own percentage is missing or not positive are skipped, so the result can be
     * shorter than muscles, or empty.
     */
    fun mapItems(
        muscles: List<Muscle>,
        percentagesMap: Map<Int, Double>,
        showBackground: Boolean,
        isLocked: Boolean
    ): List<MuscleGroupPercentagesDelegateItem> = muscles
        .mapNotNull { muscleItem -> mapItem(muscleItem, percentagesMap, showBackground, isLocked) }

    fun mapItem(
        muscle: Muscle,
        percentagesMap: Map<Int, Double>,
        showBackground: Boolean,
        isLocked: Boolean
    ): MuscleGroupPercentagesDelegateItem? {
        // The elvis return leaves mapItem entirely when the group itself has no positive
        // percentage, so none of its children are shown either.
        val muscleGroupPercentageItem = percentageFormatter
            .getFormattedPercentage(percentagesMap, muscle.id, isLocked)
            ?.let { percentage -> MuscleGroupPercentagesDelegateItem.MusclePercentageItem(muscle.name, percentage) }
            ?: return null

        // Each child contributes its own row followed by rows for its own children, and flatten
        // joins these into one list. Example: child A at 10% with grandchild A1 at 4%, and child B
        // at 0%, gives rows A then A1. B and all of B's children are left out, because the labeled
        // return skips a child before its children are read.
        val groupedSubMusclesPercentageItems = muscle.children
            .toTypedArray()
            .mapNotNull { subMuscle ->
                val subMuscleMainPercentageItem =
                    MuscleGroupPercentagesDelegateItem.MusclePercentageItem(
                        subMuscle.name,
                        percentageFormatter.getFormattedPercentage(percentagesMap, subMuscle.id, isLocked)
                            ?: return@mapNotNull null
                    )
                listOf(subMuscleMainPercentageItem) + subMuscle.children
                    .toTypedArray()
                    .mapNotNull { subChildMuscle ->
                        val subChildMusclePercentage = percentageFormatter
                            .getFormattedPercentage(percentagesMap, subChildMuscle.id, isLocked)
                            ?: return@mapNotNull null

                        // Grandchild titles go through formatChildMuscleTitle, while child titles
                        // use the plain muscle name.
                        MuscleGroupPercentagesDelegateItem.MusclePercentageItem(
                            percentageFormatter.formatChildMuscleTitle(subChildMuscle.name),
                            subChildMusclePercentage
                        )
                    }
            }
            .flatten()

        // The group's muscle id becomes the item id, and isLocked also decides whether the lock
        // icon is shown.
        return MuscleGroupPercentagesDelegateItem(
            id = muscle.id,
            muscleGroup = muscleGroupPercentageItem,
            muscleGroupChildren = groupedSubMusclesPercentageItems,
            showBackground = showBackground,
            showLockIcon = isLocked
        )
    }
}
