/*
 * Syncs all pending PrileTec items through SyncPendingPrileTecInteractor as the sync step of a
 * worker base class tied to the active user. Each failure is posted to WorkerErrorNotifier and
 * logged. WorkManager is then asked to retry until the attempt limit, after which the work fails.
 */
package fitness.online.app.util.trainings.sync

import android.content.Context
import androidx.work.WorkerParameters
import fitness.online.app.activity.main.fragment.feed.post.worker.WorkerErrorNotifier
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.results.SyncPendingPrileTecInteractor
import timber.log.Timber

class PendingPrileTecSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    activeUserRepository: ActiveUserRepository,
    private val workerErrorNotifier: WorkerErrorNotifier,
    private val pendingPrileTecRepository: SyncPendingPrileTecInteractor
) : ActiveUserTrainingSyncWorker(appContext, workerParams, activeUserRepository) {

    companion object {
        const val WORKER_NAME = "PendingPrileTecSyncWorker"
        const val WORKOUT_RESULTS_SYNC = "WORKOUT_RESULTS_SYNC"
    }

    override suspend fun sync(): Result {
        return pendingPrileTecRepository.syncAllPending()
            .onFailure {
                workerErrorNotifier.postError(WORKER_NAME, it)
                Timber.i(it, "Error on Sync All Workout Results")
            }.fold({
                Result.success()
            }, {
                // runAttemptCount starts at 0, so counts 0 to 3 retry and the fifth run (count 4)
                // fails for good; onFailure has already reported that last error.
                if (runAttemptCount >= 4) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            })
    }
}
