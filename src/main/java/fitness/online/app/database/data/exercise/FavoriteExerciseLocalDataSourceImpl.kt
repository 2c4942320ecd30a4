/*
 * Implements the local favorite-exercise data source by handing each call straight to the DAO,
 * with no caching or mapping of its own. Saving uses the DAO's insert-or-update. Syncing uses its
 * replace of synced rows, so the sync status stored on each entity decides what a server refresh
 * may overwrite.
 */
package fitness.online.app.database.data.exercise

import fitness.online.app.database.api.FavoriteExerciseLocalDataSource
import fitness.online.app.database.data.common.sync.SyncStatus
import kotlinx.coroutines.flow.Flow

internal class FavoriteExerciseLocalDataSourceImpl(
    private val favoritesDao: FavoriteExerciseDao
) : FavoriteExerciseLocalDataSource {

    /**
     * Saving the same exerciseId again goes through insert-or-update rather than adding a second
     * entry.
     */
    override suspend fun saveFavoriteExercise(favorite: FavoriteExerciseEntity) {
        favoritesDao.insertOrUpdateFavoriteExercise(favorite)
    }

    override suspend fun getFavoriteExercise(exerciseId: Long): FavoriteExerciseEntity? {
        return favoritesDao.getFavoriteExercise(exerciseId)
    }

    override suspend fun getFavoriteExercises(): List<FavoriteExerciseEntity> {
        return favoritesDao.getFavoriteExercises()
    }

    override fun observeFavoriteExercises(): Flow<List<FavoriteExerciseEntity>> {
        return favoritesDao.observeFavoriteExercises()
    }

    override suspend fun deleteFavoriteExercise(exerciseId: Long) {
        favoritesDao.deleteFavoriteByExerciseId(exerciseId)
    }

    /**
     * Rows not marked SYNCED are kept, so pending local adds or removals are not lost when the
     * server list arrives.
     */
    override suspend fun syncFavoriteExercises(favorites: List<FavoriteExerciseEntity>) {
        favoritesDao.replaceSyncedFavorites(favorites)
    }

    override suspend fun updateFavoriteExerciseSyncStatus(
        exerciseId: Long,
        syncStatus: SyncStatus
    ) {
        favoritesDao.updateFavoriteExerciseSyncStatus(exerciseId, syncStatus)
    }
}
