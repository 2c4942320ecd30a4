/*
 * Removes one exercise from favorites. Under the repository's mutex, it reads the local favorite
 * entity, passes it to deletePendingFavorite and schedules sync work if either step fails.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.sync.withLock

internal class DeleteFavoriteExerciseTask(
    private val repository: FavoriteExerciseRepositoryImpl,
    private val exerciseId: Long
) {

    suspend fun run() {
        // This lock is the one AddFavoriteExerciseTask takes, so an add block and a delete block
        // on one repository never overlap.
        repository.mutex.withLock {
            val foundLocal = coRunCatching { DeleteFavoriteLocalLookup(repository, exerciseId).invoke() }

            // A failed lookup skips the pending delete; either failure triggers enqueueSyncWork.
            val pendingResult = foundLocal.fold(
                onSuccess = { repository.deletePendingFavorite(exerciseId, it) },
                onFailure = { Result.failure(it) }
            )

            pendingResult
                .onFailure { repository.enqueueSyncWork() }
        }
    }
}
