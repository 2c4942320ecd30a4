/*
 * Wraps the list of favorite entries returned by the fetch-all call.
 */
package fitness.online.app.core.network.internal.feature.favorites

import com.google.gson.annotations.SerializedName

class FavoriteExercisesResponse(
    @SerializedName("favorite_exercises")
    val favoriteExercises: List<FavoriteExerciseDetailsDto>,
)
