/*
 * Wraps the add call's single favorite entry, which may be null in the response.
 */
package fitness.online.app.core.network.internal.feature.favorites

import com.google.gson.annotations.SerializedName

class FavoriteExerciseResponse(
    @SerializedName("favorite_exercise")
    val favoriteExercise: FavoriteExerciseDetailsDto?,
)
