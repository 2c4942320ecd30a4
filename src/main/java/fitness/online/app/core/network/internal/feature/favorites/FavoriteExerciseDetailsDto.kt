/*
 * Holds one favorite entry as Gson reads it from JSON; fields stay 0L when the JSON omits them.
 */
package fitness.online.app.core.network.internal.feature.favorites

import com.google.gson.annotations.SerializedName

class FavoriteExerciseDetailsDto {
    @SerializedName("id")
    var favoriteExerciseId: Long = 0L
        private set

    @SerializedName("post_exercise_id")
    var postExerciseId: Long = 0L
        private set
}
