/*
 * Gson maps the JSON strings "published" and "deleted" onto these two exercise statuses.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

enum class TrainingDayExerciseStatusDto {
    @SerializedName("published")
    PUBLISHED,
    @SerializedName("deleted")
    DELETED,
}
