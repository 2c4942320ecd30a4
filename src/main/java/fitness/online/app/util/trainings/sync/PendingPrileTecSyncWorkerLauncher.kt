/*
 * Starts PendingPrileTecSyncWorker as unique work named WORKOUT_RESULTS_SYNC and suspends until
 * the base launcher returns its Result.
 */
package fitness.online.app.util.trainings.sync

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import fitness.online.app.worker.BaseWorkerLauncher

class PendingPrileTecSyncWorkerLauncher(
    workManager: WorkManager
) : BaseWorkerLauncher(workManager, PendingPrileTecSyncWorker::class.java) {

    suspend fun launchAndWait(): Result<Unit> {
        // With REPLACE, WorkManager cancels any pending or running work under the same name and
        // starts this request instead.
        val policy = ExistingWorkPolicy.REPLACE
        return launchAndWait(PendingPrileTecSyncWorker.WORKOUT_RESULTS_SYNC, existingWorkPolicy = policy)
    }
}
