/*
 * Gson wrapper that reads a list of favorite-exercise records from "favorite_exercises".
 */
package fitness.online.app.model.pojo.realm.common.user

import com.google.gson.annotations.SerializedName

data class FavoriteExercisesResponse(
    @SerializedName("favorite_exercises")
    val favoriteExercises: List<FavoriteExerciseDetailsDto>
)
