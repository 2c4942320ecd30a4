/*
 * Feeds tag filter emissions into the view model's filter, replacing only its tags.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import fitness.online.app.feature.handbook.domain.model.HandbookExerciseTagFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class TagFilterCollector(
    private val model: HandbookExerciseListViewModel
) : FlowCollector<HandbookExerciseTagFilter?> {
    override suspend fun emit(value: HandbookExerciseTagFilter?) {
        // update applies the copy atomically, and a null emission clears the tags while other
        // criteria stay unchanged.
        model.filter.update { currentFilter ->
            currentFilter.copy(tags = value?.tags)
        }
    }
}
