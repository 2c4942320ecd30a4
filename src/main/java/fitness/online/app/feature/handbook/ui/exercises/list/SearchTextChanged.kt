/*
 * Applies a new search query twice: atomically to the filter flow, and to the rendered view state.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import kotlinx.coroutines.flow.update

internal fun HandbookExerciseListViewModel.onSearchTextChanged(changed: Action.SearchTextChanged) {
    intent {
        filter.update {
            it.copy(query = changed.query)
        }
        reduce {
            state.copy(searchQuery = changed.query)
        }
    }
}
