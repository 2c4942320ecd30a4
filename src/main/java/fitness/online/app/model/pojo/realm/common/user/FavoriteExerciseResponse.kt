/*
 * Gson wrapper that reads one favorite-exercise record from the "favorite_exercise" key.
 */
package fitness.online.app.model.pojo.realm.common.user

import com.google.gson.annotations.SerializedName

data class FavoriteExerciseResponse(
    @SerializedName("favorite_exercise")
    val favoriteExercise: FavoriteExerciseDetailsDto
)
