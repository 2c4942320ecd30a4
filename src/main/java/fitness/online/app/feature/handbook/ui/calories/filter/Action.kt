/*
 * Actions the filter screen handles: apply, reset, or a slider change tagged with the filter type
 * it came from.
 */
package fitness.online.app.feature.handbook.ui.calories.filter

import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType

sealed interface Action {
    data object ApplyFiltersClicked : Action
    data object ResetFiltersClicked : Action
    data class FilterItemActions(
        val type: HandbookProductFilterType,
        val action: FilterSliderView.Action
    ) : Action
}
