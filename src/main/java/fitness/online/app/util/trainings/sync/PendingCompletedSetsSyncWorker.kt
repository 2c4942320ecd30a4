/*
 * Uploads the completed sets stored offline through the interactor's syncAllPending and turns its
 * Kotlin Result into a WorkManager result. A failure is first reported to the error notifier and
 * logged, then ends in retry or failure depending on the attempt count, while a success finishes
 * the work.
 */
package fitness.online.app.util.trainings.sync

import android.content.Context
import androidx.work.WorkerParameters
import fitness.online.app.activity.main.fragment.feed.post.worker.WorkerErrorNotifier
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.SyncPendingExerciseSetsInteractor
import timber.log.Timber

/**
 * Sends the completed sets saved offline.
 */
class PendingCompletedSetsSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    activeUserRepository: ActiveUserRepository,
    private val workerErrorNotifier: WorkerErrorNotifier,
    private val syncPendingExerciseSetsInteractor: SyncPendingExerciseSetsInteractor
) : ActiveUserTrainingSyncWorker(appContext, workerParams, activeUserRepository) {

    companion object {
        const val WORKER_NAME = "PendingCompletedSetsSyncWorker"
    }

    override suspend fun sync(): Result {
        // onFailure only runs side effects and passes the same Result on, so fold below still sees
        // the failure.
        return syncPendingExerciseSetsInteractor.syncAllPending()
            .onFailure {
                // Reported on every failed attempt, including attempts that will be retried.
                workerErrorNotifier.postError(WORKER_NAME, it)
                Timber.i(it, "Error on Sync All Completed Sets")
            }.fold({
                Result.success()
            }, {
                // Five runs in total before the work is marked failed, as for workout results.
                if (runAttemptCount >= 4) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            })
    }
}
