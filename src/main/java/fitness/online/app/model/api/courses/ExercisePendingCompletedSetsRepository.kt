/*
 * Wraps the local data source's queue of completed sets waiting to be sent, offering a one-shot
 * read, an observed stream, an upsert and deletes by uuid. Both reads drop null entries, the
 * one-shot list once and the flow in every list it emits. Each queued entry holds the new set, its
 * previous version if any, and the action to perform.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.completedSets.PendingExerciseCompletedSet
import fitness.online.app.core.domain.model.training.completedSets.PendingSetAction
import fitness.online.app.database.api.ExerciseCompletedSetsLocalDataSource

import kotlin.uuid.Uuid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ExercisePendingCompletedSetsRepository(
    private val localDataSource: ExerciseCompletedSetsLocalDataSource
) {

    suspend fun getPendingSets(): List<PendingExerciseCompletedSet> {
        return localDataSource
            .getPendingCompletedSets()
            .filterNotNull()
    }

    fun observePendingSets(): Flow<List<PendingExerciseCompletedSet>> {
        return localDataSource
            .observePendingCompletedSets()
            .map { it.filterNotNull() }
    }

    /**
     * oldSet is null when there is no previous version of the set.
     */
    suspend fun putPendingCompletedSet(
        set: ExerciseCompletedSet,
        oldSet: ExerciseCompletedSet?,
        action: PendingSetAction
    ) {
        localDataSource
            .upsertPendingCompletedSet(
                entity = PendingExerciseCompletedSet(
                    set = set,
                    oldSet = oldSet,
                    action = action
                )
            )
    }

    suspend fun removePendingSet(uuid: Uuid) {
        localDataSource
            .deletePendingCompletedSet(
                uuid = uuid
            )
    }

    /**
     * Removes many entries in a single data-source call.
     */
    suspend fun removePendingSets(uuids: List<Uuid>) {
        localDataSource
            .deletePendingCompletedSets(
                uuids = uuids
            )
    }
}
