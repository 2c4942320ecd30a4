/*
 * Syncs locally pending workout results with the server, after first syncing pending exercise
 * sets, under one mutex shared by every instance so only one sync runs at a time. Each pending
 * result is first enriched with fit-client session averages. It is then grouped by its pending
 * action into create, update and delete batches, which run in that order. Each item yields its own
 * Result, so one failure does not stop the rest, and the public entry point turns the collected
 * failures into a single exception.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.domain.model.training.result.PendingWorkoutResult
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapToUnit
import fitness.online.app.core.extensions.orZero
import fitness.online.app.core.extensions.toDate
import fitness.online.app.fit.FitResult
import fitness.online.app.fit.GlobalFitClient
import fitness.online.app.model.api.courses.SyncPendingExerciseSetsInteractor
import fitness.online.app.util.extensions.isConnectionError
import kotlin.uuid.Uuid
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class SyncPendingPrileTecInteractor(
    private val prileTecRepository: PrileTecRepository,
    private val prileTecMutableRepository: PrileTecMutableRepository,
    private val syncPendingExerciseSetsInteractor: SyncPendingExerciseSetsInteractor,
) {

    private companion object {
        /**
         * Held in the companion object, so the lock is shared across all instances of this
         * interactor.
         */
        val syncMutex = Mutex()
    }

    suspend fun syncAllPending(): Result<Unit> = syncMutex.withLock {
        coRunCatching {
            // A failed exercise-set sync throws here and is caught by coRunCatching, so no workout
            // result is touched in that run.
            syncPendingExerciseSetsInteractor.syncAllPending().getOrThrow()
            val results = syncAll()
            if (results.isNotEmpty()) {
                val exceptions = results.mapNotNull { it.exceptionOrNull() }
                if (exceptions.isNotEmpty()) {
                    // A connection error is rethrown as is so callers can tell offline from other
                    // failures; otherwise messages are joined, e.g. failures "a" and "b" give "[a,
                    // b]".
                    throw exceptions.firstOrNull { it.isConnectionError() } ?: IllegalStateException("Sync for workout failed: [${exceptions.joinToString { it.message.orEmpty() } }]")
                }
            }
        }
    }

    suspend fun syncAndVerifyWorkoutResultUploaded(workoutGuid: Uuid): Result<Unit> = coRunCatching {
        // Takes the sync mutex inside syncAllPending; this method itself holds no lock.
        val syncPendingResult = syncAllPending()
        // verifying workout result
        val workoutResult = prileTecRepository.getSingleWorkoutResult(WorkoutResultSingleForArg.ForGuid(workoutGuid))
        // A workout missing locally passes; one found without a serverId fails, preferring the
        // sync error over the generic argument error.
        if (workoutResult != null && workoutResult.serverId == null) {
            throw syncPendingResult.exceptionOrNull() ?: IllegalArgumentException("Workout result $workoutGuid is not uploaded")
        }
        // The sync failed but this workout already has a serverId, so the error is only logged and
        // the call succeeds.
        syncPendingResult.exceptionOrNull()?.let { error ->
            Timber.w(error, "Pending sync failed, but workout result $workoutGuid is already uploaded")
        }
    }

    private suspend fun syncAll(): List<Result<Unit>> = supervisorScope {
        // Every pending result is enriched before grouping, so all three batches send the
        // prefilled fit-client values.
        val pendingForUpload = prileTecRepository.getPrileTecForSync().map { prepareDataForSync(it) }
        val prileTecToUpload = mutableListOf<PendingWorkoutResult>()
        val prileTecToUpdate = mutableListOf<PendingWorkoutResult>()
        val prileTecToDelete = mutableListOf<PendingWorkoutResult>()
        pendingForUpload.forEach {
            when (it.action) {
                PendingWorkoutResultAction.PENDING_CREATE -> prileTecToUpload.add(it)
                PendingWorkoutResultAction.PENDING_UPDATE -> prileTecToUpdate.add(it)
                PendingWorkoutResultAction.PENDING_DELETE -> prileTecToDelete.add(it)
            }
        }
        // Results are concatenated in create, update, delete order; the batches run one after
        // another.
        uploadPrileTec(prileTecToUpload) +
            updatePrileTec(prileTecToUpdate) +
            deletePrileTec(prileTecToDelete)
    }

    /**
     * Each upload is awaited in turn; a failure is logged and kept in the list rather than thrown.
     */
    private suspend fun uploadPrileTec(pendingUploads: List<PendingWorkoutResult>): List<Result<Unit>> =
        pendingUploads.map { pendingUpload ->
            prileTecMutableRepository.createWorkoutResultAwait(pendingUpload.workoutResult)
                .onFailure { Timber.e(it, "Failed to upload workout result with id ${pendingUpload.workoutResult.guid}") }
                .mapToUnit()
        }

    private suspend fun updatePrileTec(pendingUpdates: List<PendingWorkoutResult>): List<Result<Unit>> =
        pendingUpdates.map { pendingUpdate ->
            prileTecMutableRepository.updateWorkoutResultAwait(pendingUpdate.workoutResult)
                .onFailure { Timber.e(it, "Failed to upload workout result with id ${pendingUpdate.workoutResult.guid}") }
                .mapToUnit()
        }

    private suspend fun deletePrileTec(pendingDeletes: List<PendingWorkoutResult>): List<Result<Unit>> =
        pendingDeletes.map { pendingDelete ->
            prileTecMutableRepository.deleteWorkoutResultAwait(pendingDelete.workoutResult)
                .onFailure { Timber.e(it, "Failed to delete workout result with id ${pendingDelete.workoutResult.guid}") }
                .mapToUnit()
        }

    private suspend fun prepareDataForSync(pendingResult: PendingWorkoutResult) = pendingResult.copy(
        workoutResult = pendingResult.workoutResult.prefillWorkoutResultWithDataFromFitClient()
    )

    private suspend fun WorkoutResult.prefillWorkoutResultWithDataFromFitClient(): WorkoutResult {
        // Each value is replaced only when missing or lower than the fit client's value
        val fitClientKey = fitClientKey ?: return this
        // Without both start and end times no session window exists, so the result is sent
        // unchanged.
        val startedAt = startedAt?.toDate() ?: return this
        val endedAt = endedAt?.toDate() ?: return this
        // An unknown client key, a missing training service, or an EMPTY session result all leave
        // the workout unchanged.
        val fitResult = GlobalFitClient.getFitClientInstanceByKey(fitClientKey)?.getTrainingService()?.getAverageSessionResult(
            fromTime = startedAt.time,
            toTime = endedAt.time
        )?.takeIf { it != FitResult.EMPTY } ?: return this
        // Example: stored calories 200 and fit calories 250 gives 250; stored 300 keeps 300;
        // stored null takes 250.
        return copy(
            fitClientCalories = fitResult.calories.takeIf { fitClientCalories == null || it > fitClientCalories.orZero() } ?: fitClientCalories,
            fitClientPulse = fitResult.pulse.takeIf { fitClientPulse == null || it > fitClientPulse.orZero() } ?: fitClientPulse,
            fitClientSteps = fitResult.steps.takeIf { fitClientSteps == null || it > fitClientSteps.orZero() } ?: fitClientSteps,
        )
    }

}
