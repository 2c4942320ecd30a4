/*
 * Reads filter tags from the repository on the Default dispatcher and orders them by type rank
 * (location, muscles, equipment), then by sort weight. invoke returns one flat list, which can be
 * narrowed to given ids, and getGroupedTags returns the same tags in a map keyed by type.
 */
package fitness.online.app.feature.handbook.domain

import fitness.online.app.feature.handbook.domain.model.HandbookFilterTag
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTagType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetHandbookTagInteractor(
    private val handbookExerciseFilterRepository: HandbookExerciseTagFilterRepository,
) {

    suspend operator fun invoke(tagIds: List<Long>?): List<HandbookFilterTag> {
        return withContext(Dispatchers.Default) {
            val tags = handbookExerciseFilterRepository.getFilterTags()
            // A null list keeps all tags, while an empty list keeps none.
            when (tagIds) {
                null -> tags
                else -> tags.filter { it.filterTagId in tagIds }
            }.sortedWith(compareBy({ it.type.sortOrder() }, HandbookFilterTag::sortWeight))
        }
    }

    suspend fun getGroupedTags(): Map<HandbookFilterTagType, List<HandbookFilterTag>> {
        return withContext(Dispatchers.Default) {
            // The sorted map iterates the types in rank order, and each type's list is sorted by
            // weight.
            handbookExerciseFilterRepository.getFilterTags()
                .groupBy { it.type }
                .toSortedMap(compareBy { it.sortOrder() })
                .mapValues { (_, values) -> values.sortedBy(HandbookFilterTag::sortWeight) }
        }
    }

    /**
     * Both sorts use this fixed rank, so a MUSCLES tag with weight 1 still comes after a LOCATION
     * tag with weight 9.
     */
    private fun HandbookFilterTagType.sortOrder(): Int {
        return when (this) {
            HandbookFilterTagType.LOCATION -> 1
            HandbookFilterTagType.MUSCLES -> 2
            HandbookFilterTagType.EQUIPMENT -> 3
        }
    }
}
