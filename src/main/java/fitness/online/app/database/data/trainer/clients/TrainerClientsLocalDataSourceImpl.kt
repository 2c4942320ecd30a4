/*
 * Caches trainer clients per filter key: each filter holds ordered position mappings to clients
 * plus one remote-key row with the next cursor and an end-reached flag. replaceFirstPage rebuilds
 * a filter from position 0, while appendPage continues after the highest stored position. Both
 * write the mappings and the remote key in one database transaction, so readers never see a page
 * without its matching cursor. Reads come from a paging source whose rows pass through
 * entityMapper.mapToDomainOrNull.
 */
package fitness.online.app.database.data.trainer.clients

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.trainer.clients.TrainerClient
import fitness.online.app.database.api.TrainerClientsLocalDataSource
import fitness.online.app.database.api.TrainerClientsRemoteKeySnapshot
import fitness.online.app.database.core.AppAuthDatabase
import fitness.online.app.database.core.extension.mapNotNull
import java.time.Instant

internal class TrainerClientsLocalDataSourceImpl(
    private val mappingDao: TrainerClientFilterMappingDao,
    private val remoteKeyDao: TrainerClientRemoteKeyDao,
    private val appAuthDatabase: AppAuthDatabase,
    private val entityMapper: TrainerClientsEntityMapper
) : TrainerClientsLocalDataSource {

    override suspend fun appendPage(
        filterKey: String,
        clients: List<TrainerClient>,
        nextBeforeId: Long?,
        endReached: Boolean
    ) {
        appAuthDatabase.runTransaction {
            // One timestamp is shared by the mappings and the remote key, so both record the same
            // sync moment.
            val cachedAt = Instant.now().toEpochMilli()
            // The appended page continues right after the last stored position of this filter
            val startPosition = (mappingDao.maxPosition(filterKey) ?: -1L) + 1L
            // If positions 0 to 19 are stored, the page starts at 20; if the filter is empty,
            // maxPosition gives null and the page starts at 0.
            val mappings = entityMapper.mapToMappingEntities(
                filterKey = filterKey,
                clients = clients,
                startPosition = startPosition,
                insertedAtEpochMs = cachedAt
            )
            mappingDao.insertIgnoreMappings(mappings)

            val remoteKey = entityMapper.mapToRemoteKeyEntity(
                filterKey = filterKey,
                nextBeforeId = nextBeforeId,
                endReached = endReached,
                lastSyncedAtEpochMs = cachedAt
            )
            remoteKeyDao.insertOrUpdate(remoteKey)
        }
    }

    /**
     * No filter key is given, so this removes the course's mappings under every filter, unlike
     * removeFromFilter.
     */
    override suspend fun deleteByCourseId(courseId: Long) {
        mappingDao.deleteByCourseId(courseId = courseId)
    }

    override fun getPagingSource(filterKey: String): PagingSource<Int, TrainerClient> =
        mappingDao.pagingSource(filterKey)
            .mapNotNull(entityMapper::mapToDomainOrNull)

    override suspend fun getRemoteKey(filterKey: String): TrainerClientsRemoteKeySnapshot? =
        remoteKeyDao.getByFilter(filterKey)
            ?.let(entityMapper::mapToSnapshot)

    override suspend fun removeFromFilter(filterKey: String, courseId: Long) {
        mappingDao.deleteByFilterAndCourseId(
            filterKey = filterKey,
            courseId = courseId
        )
    }

    override suspend fun replaceFirstPage(
        filterKey: String,
        clients: List<TrainerClient>,
        nextBeforeId: Long?,
        endReached: Boolean
    ) {
        appAuthDatabase.runTransaction {
            val cachedAt = Instant.now().toEpochMilli()
            // Old pages are cleared first, so their positions from 0 upward cannot collide with or
            // trail after the fresh first page.
            mappingDao.clearByFilter(filterKey = filterKey)

            val mappings = entityMapper.mapToMappingEntities(
                filterKey = filterKey,
                clients = clients,
                startPosition = 0L,
                insertedAtEpochMs = cachedAt
            )
            mappingDao.upsertMappings(mappings)

            // The remote key is rewritten here, resetting the cursor to the one that follows the
            // new first page.
            val remoteKey = entityMapper.mapToRemoteKeyEntity(
                filterKey = filterKey,
                nextBeforeId = nextBeforeId,
                endReached = endReached,
                lastSyncedAtEpochMs = cachedAt
            )
            remoteKeyDao.insertOrUpdate(remoteKey)
        }
    }
}
