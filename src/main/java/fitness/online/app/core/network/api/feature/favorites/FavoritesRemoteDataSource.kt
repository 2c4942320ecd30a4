package fitness.online.app.core.network.api.feature.favorites

import fitness.online.app.core.domain.model.handbook.FavoriteExercise

/**
 * Suspend contract for favorite exercises: list them, add one by handbook exercise id, and delete
 * one by favorite id.
 */
interface FavoritesRemoteDataSource {

    suspend fun getFavorites(): Result<List<FavoriteExercise>>

    suspend fun addFavorite(handbookExerciseId: Long): Result<FavoriteExercise>

    suspend fun deleteFavorite(favoriteExerciseId: Long): Result<Unit>

}
