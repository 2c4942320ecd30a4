/*
 * Retrofit endpoints for the current user's favorite exercises: add, delete and list, each a
 * suspending call.
 */
package fitness.online.app.core.network.internal.feature.favorites

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoritesApi {
    /**
     * The exercise id is sent as a query parameter, not in a request body.
     */
    @POST("/api/v2/users/me/favorite_exercises")
    suspend fun addFavorite(
        @Query("post_exercise_id") handbookExerciseId: Long,
    ): FavoriteExerciseResponse

    /**
     * The id is put into the path, and nothing is returned on success.
     */
    @DELETE("/api/v2/users/me/favorite_exercises/{id}")
    suspend fun deleteFavorite(
        @Path("id") favoriteExerciseId: Long,
    )

    @GET("/api/v2/users/me/favorite_exercises")
    suspend fun getFavorites(): FavoriteExercisesResponse
}
