/*
 * Declares the storage calls for favorite exercises, each row carrying a sync status.
 * replaceSyncedFavorites chains two of these calls so that server data replaces what was already
 * synced, while local changes still waiting to sync survive.
 */
package fitness.online.app.database.data.exercise

import fitness.online.app.database.data.common.sync.SyncStatus
import kotlinx.coroutines.flow.Flow

interface FavoriteExerciseDao {

    suspend fun insertOrUpdateFavoriteExercise(favorite: FavoriteExerciseEntity)

    suspend fun insertOrUpdateFavoriteExercises(favorites: List<FavoriteExerciseEntity>)

    suspend fun getFavoriteExercise(exerciseId: Long): FavoriteExerciseEntity?

    suspend fun getFavoriteExercises(): List<FavoriteExerciseEntity>

    fun observeFavoriteExercises(): Flow<List<FavoriteExerciseEntity>>

    suspend fun deleteFavoriteByExerciseId(exerciseId: Long)

    suspend fun deleteFavoriteBySyncStatus(syncStatus: SyncStatus)

    suspend fun updateFavoriteExerciseSyncStatus(exerciseId: Long, syncStatus: SyncStatus)

    // Drops every already synced favorite, keeping unsynced local changes, then stores the given list.
    suspend fun replaceSyncedFavorites(favorites: List<FavoriteExerciseEntity>) {
        // The delete has to run before the insert. In the other order, any incoming favorites
        // marked SYNCED would be wiped straight after being stored.
        deleteFavoriteBySyncStatus(SyncStatus.SYNCED)
        insertOrUpdateFavoriteExercises(favorites)
    }
}
