package fitness.online.app.util.trainings.sync

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import fitness.online.app.worker.BaseWorkerLauncher
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PendingCompletedSetsSyncWorkerLauncher @Inject constructor(
    workManager: WorkManager
) : BaseWorkerLauncher(workManager, PendingCompletedSetsSyncWorker::class.java) {

    /**
     * Replaces unfinished work under the same name with a fresh run and waits for it to end.
     */
    suspend fun launchAndWait(): Result<Unit> =
        launchAndWait(PendingCompletedSetsSyncWorker.WORKER_NAME, existingWorkPolicy = ExistingWorkPolicy.REPLACE)
}
