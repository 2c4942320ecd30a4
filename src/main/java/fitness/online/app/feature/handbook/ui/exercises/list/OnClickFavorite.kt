/*
 * Flips the favorites-only flag in the view model's filter state.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import kotlinx.coroutines.flow.update

/** Переключает фильтр только-избранных. */
internal fun HandbookExerciseListViewModel.onClickFavorite() {
    // update reruns the lambda if another write races, so no toggle is lost.
    filter.update { it.copy(includeOnlyFavorites = !it.includeOnlyFavorites) }
}
