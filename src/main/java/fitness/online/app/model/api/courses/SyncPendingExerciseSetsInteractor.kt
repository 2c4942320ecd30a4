/*
 * Pushes locally queued completed-set changes to the server. Pending sets are read once, split by
 * action into create, delete and change groups, and the three groups are sent concurrently.
 * syncAllPending flattens their per-request results: any success resets the stats sync timestamp,
 * and failures are folded into one error that comes back as a failed Result. A lock shared by all
 * instances lets only one whole run proceed at a time.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.completedSets.PendingExerciseCompletedSet
import fitness.online.app.core.domain.model.training.completedSets.PendingSetAction
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapToUnit
import fitness.online.app.data.local.SyncStorage
import fitness.online.app.util.extensions.isConnectionError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import timber.log.Timber

@Suppress("LongParameterList")
class SyncPendingExerciseSetsInteractor(
    private val completedSetsRepository: ExerciseCompletedSetsRepository,
    private val pendingCompletedSetsRepository: ExercisePendingCompletedSetsRepository,
    private val remoteDataSource: ExerciseCompletedSetsRemoteDataSource,
    private val updateWorkoutResultInteractor: UpdateWorkoutResultInteractor,
    private val syncStorage: SyncStorage,
) {

    /**
     * The lock also covers reading the pending queue, so a second caller waits and reads the queue
     * only after the first run has finished.
     */
    suspend fun syncAllPending(): Result<Unit> = syncMutex.withLock {
        coRunCatching {
            val results = syncAll()
            // With no pending sets the list is empty, so this returns success without resetting
            // the stats timestamp.
            if (results.isEmpty()) return@coRunCatching

            if (results.any { it.isSuccess }) {
                // Если хотя бы один сет синхронизирован, сбрасываем время последней синхронизации статистики,
                // чтобы статистика загрузилась с сервера заново
                syncStorage.storage.setValue(syncStorage.userStatsSyncedKey, 0L)
            }
            val throwables = results.mapNotNull(Result<*>::exceptionOrNull)
            if (throwables.isNotEmpty()) {
                // A connection error is rethrown unchanged, so callers can tell offline from other
                // failures. Otherwise all messages are joined into one IllegalStateException; for
                // example, failures "a" and "b" give "[a, b]".
                throw throwables.firstOrNull(Throwable::isConnectionError) ?: IllegalStateException(
                    "Sync for pending sets failed: [${throwables.joinToString(transform = { it.message.toString() })}]"
                )
            }
        }
    }

    /**
     * supervisorScope stops one group's thrown exception from cancelling the other groups, though
     * awaitAll still rethrows it.
     */
    private suspend fun syncAll(): List<Result<*>> = supervisorScope {
        val pendingSets = pendingCompletedSetsRepository.getPendingSets()
        listOf(
            async { createRemoteSets(pendingSets) },
            async { deleteRemoteSets(pendingSets) },
            async { updateRemoteSets(pendingSets) },
        ).awaitAll().flatten()
    }

    private suspend fun createRemoteSets(pendingSets: List<PendingExerciseCompletedSet>): List<Result<*>> {
        // Sets are keyed by completedSetUuid, so entries sharing a uuid collapse to the last one.
        // All creates go in a single upload that yields one result.
        val setsWithErrors = pendingSets
            .filter { it.action == PendingSetAction.PENDING_CREATE }
            .associate { it.set.completedSetUuid to it.set }
        if (setsWithErrors.isEmpty()) return emptyList()

        val sendResult = completedSetsRepository
            .uploadCompletedSets(setsWithErrors.values.toList())

        sendResult.exceptionOrNull()?.let { Timber.e(it, "Failed to create sets for server: ${setsWithErrors.keys}") }
        return listOf(sendResult.mapToUnit())
    }

    private suspend fun deleteRemoteSets(pendingSets: List<PendingExerciseCompletedSet>): List<Result<*>> {
        val setsWithErrors = pendingSets.filter { it.action == PendingSetAction.PENDING_DELETE }
        // Each delete is its own request. On success, the local set and its pending entry are both
        // removed.
        val sendResults = setsWithErrors.map {
            val set = it.set
            remoteDataSource.deleteCompletedSet(completedSetToDelete = set).onSuccess {
                completedSetsRepository.deleteCompletedSet(updatedSet = set)
                pendingCompletedSetsRepository.removePendingSet(uuid = set.completedSetUuid)
            }.onFailure { exception ->
                when (exception) {
                    is HttpException -> {
                        when (exception.code()) {
                            // A 404 means the server no longer has the set, so the same local
                            // cleanup runs. The result still counts as a failure and is still
                            // logged.
                            404 -> { // уже удалена
                                completedSetsRepository.deleteCompletedSet(updatedSet = set)
                                pendingCompletedSetsRepository.removePendingSet(uuid = set.completedSetUuid)
                            }
                        }
                    }
                }
            }.onFailure { Timber.e(it, "Failed to delete set for server: ${set}") }.mapToUnit()
        }
        return sendResults
    }

    private suspend fun updateRemoteSets(pendingSets: List<PendingExerciseCompletedSet>): List<Result<*>> {
        // Each change is sent separately, and its Result is passed on as returned.
        return pendingSets
            .filter { it.action == PendingSetAction.PENDING_CHANGE }
            .map { pendingExerciseCompletedSet ->
                completedSetsRepository.updateCompletedSetOnServer(set = pendingExerciseCompletedSet.set)
                    .onFailure { Timber.e(it, "Failed to update set for server: ${pendingExerciseCompletedSet.set}") }
            }
    }

    private companion object {

        /**
         * Because it is held in the companion, this one lock is shared by every instance of the
         * class.
         */
        val syncMutex = Mutex()
    }
}
