package fitness.online.app.util.trainings.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import timber.log.Timber

/**
 * Background sync of the active user's training data. Without an active user (logged out in the
 * meantime) there is nothing to send and the work ends successfully; otherwise the subclass syncs.
 * Subclasses override [sync] or [syncWork].
 */
abstract class ActiveUserTrainingSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val activeUserRepository: ActiveUserRepository,
) : CoroutineWorker(appContext, workerParams) {

    final override suspend fun doWork(): Result {
        if (activeUserRepository.activeUser == null) {
            Timber.i("${javaClass.simpleName}: no active user, nothing to sync")
            return Result.success()
        }
        return sync()
    }

    open suspend fun sync(): Result = syncWork()

    /**
     * Only reached when the subclass overrides neither member.
     */
    open suspend fun syncWork(): Result = Result.failure()
}
