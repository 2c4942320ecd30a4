/*
 * Builds the item list for a muscle-group selection bottom sheet from a DomainState: a leading
 * "all" entry, then one entry per muscle, each marked selected from the selected top-group ids.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupSelectionDelegateItem
import fitness.online.app.util.ResourcesFacade

class MuscleGroupSelectionBottomSheetUiMapper(
    private val resourcesFacade: ResourcesFacade
) {

    fun map(domainState: DomainState): ViewState {
        // With no musclesFilter, no items are built and the flag is false.
        if (domainState.musclesFilter == null) return ViewState(emptyList(), false)

        val filteredMuscleGroups = domainState.muscles
        val resultList = ArrayList<MuscleGroupSelectionDelegateItem>()
        val selectedIds = domainState.selectedTopMuscleGroupIds
        // The "all" entry is selected only when the whole selected-id collection equals
        // allTopMusclesIds, so a partial selection leaves it unselected.
        val allMusclesSelected =
            domainState.allTopMusclesIds == domainState.selectedTopMuscleGroupIds
        // Int.MAX_VALUE serves as the "all" entry's muscleId and id suffix, keyed the same way as
        // the per-muscle entries below.
        resultList.add(
            MuscleGroupSelectionDelegateItem(
                id = "muscle_selection_item_id" + Int.MAX_VALUE,
                muscleId = Int.MAX_VALUE,
                title = resourcesFacade.getString(R.string.muscles_selection_bottom_sheet_all_item_title),
                isSelected = allMusclesSelected
            )
        )
        resultList.addAll((filteredMuscleGroups.map { muscle ->
            val muscleGroupId = muscle.id
            MuscleGroupSelectionDelegateItem(
                id = "muscle_selection_item_id$muscleGroupId",
                muscleId = muscleGroupId,
                title = muscle.name,
                isSelected = selectedIds.contains(muscleGroupId)
            )
        }))
        // The flag is true whenever at least one top group is selected.
        return ViewState(resultList, domainState.selectedTopMuscleGroupIds.isNotEmpty())
    }

    companion object
}
