package fitness.online.app.util.trainings.sync

import androidx.work.WorkManager
import fitness.online.app.worker.BaseWorkerLauncher
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PendingCompletedSetsSyncWorkerLauncher @Inject constructor(
    workManager: WorkManager
) : BaseWorkerLauncher(workManager, PendingCompletedSetsSyncWorker::class.java) {

    /**
     * Starts the upload under its fixed name, keeping one already under way, and waits for it to end.
     */
    suspend fun launchAndWait(): Result<Unit> =
        launchAndWait(PendingCompletedSetsSyncWorker.WORKER_NAME)
}
