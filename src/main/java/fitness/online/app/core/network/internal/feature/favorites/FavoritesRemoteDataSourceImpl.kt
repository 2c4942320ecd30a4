/*
 * Implements the remote favorites source on top of FavoritesApi, wrapping each call in
 * coRunCatching, which produces the returned Result. Response DTOs are turned into domain objects
 * by FavoritesApiMapper.
 */
package fitness.online.app.core.network.internal.feature.favorites

import fitness.online.app.core.domain.model.handbook.FavoriteExercise
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.favorites.FavoritesRemoteDataSource

class FavoritesRemoteDataSourceImpl(
    private val favoritesApi: FavoritesApi,
    private val mapper: FavoritesApiMapper,
) : FavoritesRemoteDataSource {
    override suspend fun addFavorite(exerciseId: Long): Result<FavoriteExercise> = coRunCatching {
        val response = favoritesApi.addFavorite(exerciseId)
        // A null entry is treated as a failure: the exception is thrown inside coRunCatching
        // instead of a domain object being mapped.
        val dto = response.favoriteExercise
            ?: throw IllegalArgumentException("Added favorite exercise missing in response for exercise $exerciseId")

        mapper.mapToDomain(dto)
    }

    override suspend fun deleteFavorite(exerciseId: Long): Result<Unit> = coRunCatching {
        // The given id goes into the request path unchanged.
        favoritesApi.deleteFavorite(exerciseId)
    }

    /**
     * Maps each returned entry in order, so an empty list stays empty.
     */
    override suspend fun getFavorites(): Result<List<FavoriteExercise>> = coRunCatching {
        favoritesApi.getFavorites()
            .favoriteExercises
            .map(mapper::mapToDomain)
    }
}
