/*
 * Keeps the displayed list in step with the filtered sport food. Each time the filter output or
 * the query emits, the items are remapped, stored in state and the list is scrolled to the top.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import kotlinx.coroutines.flow.combine
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.observeSportFoodList(
    model: HandbookSportFoodListViewModel
) {
    val filteredFlow = model.filter.filteredData.combine(model.searchQuery) { searchResult,
                                                                             query ->
        model.sportFoodMapper.mapSportFoodsToListItems(searchResult, query)
    }
    // Collecting suspends this intent until observeFilter cancels its job.
    filteredFlow.collect { listItems ->
        reduce { state.copy(itemList = listItems) }
        postSideEffect(ViewEffect.ScrollListTop)
    }
}
