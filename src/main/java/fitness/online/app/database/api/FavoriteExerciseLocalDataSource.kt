/*
 * Defines local storage for favorite exercises: a Flow streams the current list, while suspend
 * calls read, save or delete single entries keyed by exercise id. Each entry also carries a
 * SyncStatus that can be changed on its own, and syncFavoriteExercises takes a whole list in one
 * call.
 */
package fitness.online.app.database.api

import fitness.online.app.database.data.common.sync.SyncStatus
import fitness.online.app.database.data.exercise.FavoriteExerciseEntity
import kotlinx.coroutines.flow.Flow

interface FavoriteExerciseLocalDataSource {

    fun observeFavoriteExercises(): Flow<List<FavoriteExerciseEntity>>

    suspend fun saveFavoriteExercise(favorite: FavoriteExerciseEntity)

    /**
     * The result is nullable, so callers must handle an exercise id with no stored favorite.
     */
    suspend fun getFavoriteExercise(exerciseId: Long): FavoriteExerciseEntity?

    suspend fun getFavoriteExercises(): List<FavoriteExerciseEntity>

    suspend fun deleteFavoriteExercise(exerciseId: Long)

    suspend fun updateFavoriteExerciseSyncStatus(exerciseId: Long, syncStatus: SyncStatus)

    suspend fun syncFavoriteExercises(favorites: List<FavoriteExerciseEntity>)
}
