/*
 * Exercise publication states Gson reads from the published and deleted JSON values.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName

internal enum class TrainingDayExerciseStatusDto {
    @SerializedName("published")
    PUBLISHED,
    @SerializedName("deleted")
    DELETED;
}
