/*
 * Declares the domain contract for favorite exercises by id: a flow of favorite ids, a membership
 * check, add, delete and refresh.
 */
package fitness.online.app.feature.handbook.domain

import kotlinx.coroutines.flow.Flow

interface FavoriteExerciseRepository {
    fun observeFavoriteExercisesIds(): Flow<List<Long>>
    suspend fun isFavoriteExercise(exerciseId: Long): Boolean
    suspend fun addFavoriteExercise(exerciseId: Long)
    suspend fun deleteFavoriteExercise(exerciseId: Long)
    suspend fun refreshFavoriteExercises()
}
