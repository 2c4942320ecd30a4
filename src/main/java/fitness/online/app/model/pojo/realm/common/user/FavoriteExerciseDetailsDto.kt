/*
 * Gson-mapped favorite-exercise record pairing its own id with a post exercise id.
 */
package fitness.online.app.model.pojo.realm.common.user

import com.google.gson.annotations.SerializedName

data class FavoriteExerciseDetailsDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("post_exercise_id")
    val postExerciseId: Long
)
