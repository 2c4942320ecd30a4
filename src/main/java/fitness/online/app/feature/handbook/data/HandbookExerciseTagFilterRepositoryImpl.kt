/*
 * Adapts the handbook local data source to the exercise tag filter domain repository by converting
 * between stored filter and tag entities and domain filters. Each call asks the provider for its
 * current data source, so it uses whichever database was built last and throws if none has been
 * built yet. Saving splits a domain filter into a filter entity keyed by its id plus tag entities
 * made by the mapper. Reading joins them back through toExerciseTagFilter.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterWithTagsEntity
import fitness.online.app.feature.handbook.domain.HandbookExerciseTagFilterRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseTagFilter
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HandbookExerciseTagFilterRepositoryImpl(
    private val localDataSourceProvider: HandbookLocalDataSourceProvider,
    private val mapper: HandbookDataMapper,
) : HandbookExerciseTagFilterRepository {
    override suspend fun deleteExerciseFilter(filterId: String) {
        localDataSourceProvider.requireDataSource().deleteExerciseFilter(filterId)
    }

    /**
     * Returns null when the data source finds no filter with this id.
     */
    override suspend fun getExerciseFilter(filterId: String): HandbookExerciseTagFilter? =
        localDataSourceProvider.requireDataSource().getExerciseFilter(filterId)?.toExerciseTagFilter()

    override suspend fun getFilterTags(): List<HandbookFilterTag> =
        localDataSourceProvider.requireDataSource().getFilterTags().map { it.toDomain() }

    /**
     * The data source is resolved once, when the flow is built, so a later recreateDataSource does
     * not switch an existing flow to the new database.
     */
    override fun observeExerciseFilterFlow(filterId: String): Flow<HandbookExerciseTagFilter?> =
        localDataSourceProvider.requireDataSource().observeExerciseFilterFlow(filterId)
            .map { it?.toExerciseTagFilter() }

    override suspend fun saveExerciseFilter(filter: HandbookExerciseTagFilter) {
        localDataSourceProvider.requireDataSource().saveExerciseFilter(
            HandbookExerciseFilterEntity(filter.filterId),
            filter.tags.map(mapper::mapToFilterTagEntity),
        )
    }

    companion object {
        /**
         * Keeps the stored filter's id and maps each attached tag entity to its domain tag,
         * preserving tag order.
         */
        private fun HandbookFilterWithTagsEntity.toExerciseTagFilter(): HandbookExerciseTagFilter =
            HandbookExerciseTagFilter(filter.id, tags.map { it.toDomain() })
    }
}
