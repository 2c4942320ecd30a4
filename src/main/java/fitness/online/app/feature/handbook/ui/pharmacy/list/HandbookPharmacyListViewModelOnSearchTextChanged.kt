/*
 * Puts the typed text into the shared query flow and mirrors it into view state. That flow decides
 * the list type and filters pharmacies.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onSearchTextChanged(
    changed: Action.SearchTextChanged,
    viewModel: HandbookPharmacyListViewModel,
) = changed
    .query
    .also { text ->
        viewModel.searchQueryState.update { text }
        reduce {
            return@reduce state.copy(searchQuery = text)
        }
    }
