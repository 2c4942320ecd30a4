/*
 * Declares storage for exercise tag filters keyed by a string id: read once, observed as a flow
 * whose value may be null, saved and deleted, plus fetching all available filter tags.
 */
package fitness.online.app.feature.handbook.domain

import fitness.online.app.feature.handbook.domain.model.HandbookExerciseTagFilter
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTag
import kotlinx.coroutines.flow.Flow

interface HandbookExerciseTagFilterRepository {
    fun observeExerciseFilterFlow(filterId: String): Flow<HandbookExerciseTagFilter?>

    suspend fun getFilterTags(): List<HandbookFilterTag>

    suspend fun getExerciseFilter(filterId: String): HandbookExerciseTagFilter?

    suspend fun saveExerciseFilter(filter: HandbookExerciseTagFilter)

    suspend fun deleteExerciseFilter(filterId: String)
}
