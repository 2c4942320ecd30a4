/*
 * Runs as a WorkManager coroutine job that pushes pending favorite-exercise changes through the
 * repository and reports success, or asks WorkManager to retry when the sync fails.
 */
package fitness.online.app.feature.handbook.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fitness.online.app.feature.handbook.data.FavoriteExerciseRepositoryImpl
import timber.log.Timber

internal class FavoriteExerciseSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val favoritesRepository: FavoriteExerciseRepositoryImpl,
) : CoroutineWorker(
    appContext = appContext,
    params = workerParams,
) {
    override suspend fun doWork(): Result {
        favoritesRepository.syncPendingChanges()
            .onFailure {
                // Logs the failure itself, including its cause.
                Timber.e(it, "Favorite exercises sync failed")
                // The return leaves doWork itself, which works because onFailure is inline; retry
                // lets WorkManager run the job again later.
                return Result.retry()
            }
        return Result.success()
    }

    companion object {
        const val TAG = "FavoriteExerciseSyncWorker"
    }
}
