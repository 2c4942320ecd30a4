/*
 * Queue of workout results still waiting to be processed, stored locally and keyed by Uuid guids.
 * The caller upserts entries, reads or observes the full set, and removes entries by one guid or a
 * list of guids.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.result.PendingWorkoutResult
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import kotlinx.coroutines.flow.Flow
import kotlin.uuid.Uuid

interface PendingWorkoutResultLocalDataSource {
    fun observeAllPendingSets(): Flow<List<PendingWorkoutResult>>

    suspend fun getAllPending(): List<PendingWorkoutResult>

    suspend fun upsertPending(model: PendingWorkoutResult)

    /**
     * Each delete comes in two overloads, one taking an extra PendingWorkoutResultAction and one
     * taking only guids, so callers must pick the overload deliberately.
     */
    suspend fun deletePendingByGuid(guid: Uuid, withAction: PendingWorkoutResultAction)

    suspend fun deletePendingByGuid(guid: Uuid)

    suspend fun deletePendingByGuids(guids: List<Uuid>, withAction: PendingWorkoutResultAction)

    suspend fun deletePendingByGuids(guids: List<Uuid>)
}
