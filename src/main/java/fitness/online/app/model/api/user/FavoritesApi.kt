/*
 * Declares Retrofit calls that list, add and remove the current user's favorite exercises. All
 * three paths begin with a slash, so they resolve from the host root.
 */
package fitness.online.app.model.api.user

import fitness.online.app.model.pojo.realm.common.user.FavoriteExerciseResponse
import fitness.online.app.model.pojo.realm.common.user.FavoriteExercisesResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoritesApi {
    @GET("/api/v2/users/me/favorite_exercises")
    suspend fun getFavorites(): FavoriteExercisesResponse

    /**
     * The exercise id goes as a query parameter, not in a body.
     */
    @POST("/api/v2/users/me/favorite_exercises")
    suspend fun addFavorite(@Query("post_exercise_id") exerciseId: Long): FavoriteExerciseResponse

    /**
     * Response<Unit> exposes the status without parsing a body.
     */
    @DELETE("/api/v2/users/me/favorite_exercises/{id}")
    suspend fun deleteFavorite(@Path("id") exerciseId: Long): Response<Unit>
}
