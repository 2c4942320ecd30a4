/*
 * Adds one exercise to favorites. Under the repository's mutex, it reads the local favorite
 * entity, passes it to addFavoriteRemotely and schedules sync work if either step fails.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.sync.withLock

internal class AddFavoriteExerciseTask(
    private val repository: FavoriteExerciseRepositoryImpl,
    private val exerciseId: Long
) {

    suspend fun run() {
        repository.mutex.withLock {
            // A null entity still counts as success and is passed on to addFavoriteRemotely.
            val foundLocal = coRunCatching { FavoriteLocalLookup(repository, exerciseId).invoke() }

            // A failed lookup skips the remote call; either failure triggers enqueueSyncWork.
            val remoteResult = foundLocal.fold(
                onSuccess = { repository.addFavoriteRemotely(exerciseId, it) },
                onFailure = { Result.failure(it) }
            )

            remoteResult
                .onFailure { repository.enqueueSyncWork() }
        }
    }
}
