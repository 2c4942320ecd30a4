/*
 * Sits between the domain-level pending-workout-result data source and its DAO. Reads, and every
 * emission of the observed stream, are converted from entities to domain models through the entity
 * mapper, while upserts convert the domain model to an entity first. Deletions go straight to the
 * DAO by guid, either with or without an action argument. The single-guid deletes wrap the guid in
 * a one-element list and reuse the list variants, so the empty-list guard lives in one place.
 */
package fitness.online.app.database.data.training.result.pending

import fitness.online.app.core.domain.model.training.result.PendingWorkoutResult
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.database.api.PendingWorkoutResultLocalDataSource
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PendingWorkoutResultLocalDataSourceImpl(
    private val dao: PendingWorkoutResultDao,
    private val entityMapper: PendingWorkoutResultEntityMapper,
) : PendingWorkoutResultLocalDataSource {

    override suspend fun getAllPending(): List<PendingWorkoutResult> = dao.getAll().map(entityMapper::toDomain)

    override fun observeAllPendingSets(): Flow<List<PendingWorkoutResult>> =
        dao.observeAll().map { it.map(entityMapper::toDomain) }

    override suspend fun upsertPending(model: PendingWorkoutResult) {
        dao.upsert(entityMapper.toEntity(model))
    }

    override suspend fun deletePendingByGuid(guid: Uuid, withAction: PendingWorkoutResultAction) =
        deletePendingByGuids(listOf(guid), withAction)

    override suspend fun deletePendingByGuid(guid: Uuid) = deletePendingByGuids(listOf(guid))

    /**
     * Returns before touching the DAO when the list is empty, so no delete query runs for an empty
     * selection.
     */
    override suspend fun deletePendingByGuids(guids: List<Uuid>, withAction: PendingWorkoutResultAction) {
        if (guids.isEmpty()) return
        dao.deleteByGuids(guids, withAction)
    }

    override suspend fun deletePendingByGuids(guids: List<Uuid>) {
        // Same empty-list short-circuit as the action-aware variant above.
        if (guids.isEmpty()) return
        dao.deleteByGuids(guids)
    }
}
