/*
 * Builds the exercise list for a filter by loading the matching exercises once and then rebuilding
 * the list each time the favorite ids change. Each item is marked as favorite or not. It also
 * decides whether back navigation may proceed, and clears the stored tag filter when tags are set
 * but no category is selected.
 */
package fitness.online.app.feature.handbook.domain

import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseListFilter
import fitness.online.app.feature.handbook.domain.model.HandbookUserExercise
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class HandbookExerciseListInteractor(
    private val repository: HandbookRepository,
    private val handbookExerciseTagFilterRepository: HandbookExerciseTagFilterRepository,
    private val favoriteExercisesRepository: FavoriteExerciseRepository
) {
    fun getExercisesWithFilter(filter: HandbookExerciseListFilter): Flow<List<HandbookUserExercise>> {
        // The repository query runs once per collection; combine then reuses those exercises
        // whenever the favorite ids flow emits again, so toggling a favorite reapplies filters
        // without querying again.
        return flow {
            emit(repository.getExercises(filter.query, filter.selectedCategoryId))
        }.combine(favoriteExercisesRepository.observeFavoriteExercisesIds()) { exercises, favoriteIds ->
            val filteredExercises = exercises.applyFilters(filter, favoriteIds)

            filteredExercises.map {
                HandbookUserExercise(it, isFavorite = favoriteIds.contains(it.id))
            }
        }
    }

    suspend fun canNavigateBack(
        selectedCategoryId: Long?,
        currentFilter: HandbookExerciseListFilter,
        filterId: String
    ): Boolean {
        val currentCategoryTags = currentFilter.tags
        // Returns true without touching storage when no tags are set or a category is selected;
        // otherwise the filter stored under filterId is deleted and false is returned.
        if (currentCategoryTags == null || selectedCategoryId != null) {
            return true
        }

        handbookExerciseTagFilterRepository.deleteExerciseFilter(filterId)
        return false
    }

    private fun List<HandbookExercise>.applyFilters(
        filter: HandbookExerciseListFilter,
        favoriteIds: List<Long>
    ): List<HandbookExercise> {
        var filteredExercises = this

        val filterTags = filter.tags
        // Null and empty tag lists both skip tag filtering; an exercise must carry every selected
        // tag id, e.g. selected tags 3 and 5 keep an exercise tagged 3, 5, 8 but drop one tagged 3
        // only.
        if (filterTags?.isNotEmpty() == true) {
            val filtersTagId = filterTags.map { it.filterTagId }

            filteredExercises = filteredExercises.filter { it.filterTagIds.containsAll(filtersTagId) }
        }

        // Uses the same favoriteIds as the isFavorite flags, so within one emission the filter and
        // the flags agree.
        if (filter.includeOnlyFavorites) {
            filteredExercises = filteredExercises.filter {
                favoriteIds.contains(it.id)
            }
        }

        return filteredExercises
    }
}
