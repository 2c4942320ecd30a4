/*
 * Reacts to each filter value in one of two ways: it loads the root categories when no criteria
 * are active and no category is chosen, or it starts a new exercise-loading intent. That intent
 * loads once at start and again on each refresh event. It maps every exercise to a list item with
 * a select state and the query, then reduces state with the items or a placeholder. In both cases
 * the icon flags are then updated and a scroll-to-top effect is posted.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import fitness.online.app.R
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.HandbookExerciseSelectState
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun HandbookExerciseListViewModel.observeFilter(syntax: Syntax<ViewState, SideEffect>) {
    // collectLatest cancels the block still running for an older filter once a newer value
    // arrives.
    filter.collectLatest { handbookFilter ->
        if (!handbookFilter.hasActiveCriteria && exercisesCategoryId == null) { //Если категория не выбрана и поиск пуст - грузим корневые категории
            //Грузим корневые категории
            intent(true) { getAndShowRootCategoriesList() }
        } else {
            // The previous job is cancelled before another starts, so an older collection stops
            // writing items into state.
            exercisesJob?.cancel()
            exercisesJob = intent(true) {
                refreshEvents
                    // Load the list once before any refresh event arrives
                    .onStart { emit(Unit) }
                    .transformLatest {
                        // Reads filter.value at fetch time, so refreshes use the current filter,
                        // and transformLatest drops a fetch still running when another refresh
                        // arrives.
                        emitAll(getExercisesInteractor.getExercisesWithFilter(filter.value))
                    }
                    .map { list ->
                        val filterValue = filter.value
                        val query = filterValue.query.orEmpty()

                        return@map list.map { exerciseWithUserInfo ->
                            val exercise = exerciseWithUserInfo.exercise
                            // In edit day mode an exercise is SELECTED when the helper holds its
                            // id and UNSELECTED otherwise, and outside edit mode every item is
                            // DISABLED.
                            val selectState = if (editDayMode) {
                                val containsInEdition = exercisesEditDayHelper.contains(exercise.id)
                                if (containsInEdition) HandbookExerciseSelectState.SELECTED
                                else HandbookExerciseSelectState.UNSELECTED
                            } else {
                                HandbookExerciseSelectState.DISABLED
                            }

                            return@map mapper.mapToExerciseListItem(exerciseWithUserInfo, selectState, query)
                        }
                    }
                    .collectLatest { emittedList ->
                        // An empty result is shown as a single placeholder item
                        val exerciseListItems = if (emittedList.isEmpty()) {
                            listOf(
                                if (filter.value.includeOnlyFavorites) {
                                    EmptyDataDelegateItem(
                                        titleRes = R.string.empty_favorite_data_title,
                                        subtitleRes = R.string.empty_favorite_data_message,
                                        imageRes = R.drawable.icon_empty_clients_favorite,
                                    )
                                } else {
                                    EmptyDataDelegateItem(
                                        titleRes = R.string.exercise_filter_empty_search,
                                        imageRes = R.drawable.ic_bg_feed,
                                    )
                                }
                            )
                        } else emittedList

                        reduce {
                            state.copy(items = exerciseListItems, listState = HandbookExerciseListState.ShowingExercises)
                        }
                    }
            }
        }

        // Runs after either branch, and the filter icon is active only for a non-null, non-empty
        // tag list.
        syntax.reduce {
            state.copy(
                isFilterIconActive = !handbookFilter.tags.isNullOrEmpty(),
                isFavoriteIconActive = handbookFilter.includeOnlyFavorites,
            )
        }

        syntax.postSideEffect(ViewEffect.ScrollListTop)
    }
}
