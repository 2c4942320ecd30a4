/*
 * Marks a local favorite as synced under the server's favorite id and saves the updated copy
 * through the local data source.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.domain.model.handbook.FavoriteExercise
import fitness.online.app.database.data.common.sync.SyncStatus
import fitness.online.app.database.data.exercise.FavoriteExerciseEntity

internal suspend fun FavoriteExerciseRepositoryImpl.saveSyncedFavoriteExercise(
    entity: FavoriteExerciseEntity,
    favoriteExercise: FavoriteExercise,
) {
    val favoriteExerciseId = favoriteExercise.favoriteExerciseId
    // Keep the local exercise id, store the id assigned by the server.
    val syncedEntity = entity.copy(
        serverId = favoriteExerciseId,
        syncStatus = SyncStatus.SYNCED,
    )
    localDataSource.saveFavoriteExercise(syncedEntity)
}
