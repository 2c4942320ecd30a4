/*
 * Pushes new search text into the view model's query flow, which observeFilter collects, and
 * mirrors the same text into the view state.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onSearchTextChanged(
    action: Action.SearchTextChanged,
    model: HandbookSportFoodListViewModel
) {
    model.searchQuery.update { action.query }
    reduce { state.copy(searchQuery = action.query) }
}
