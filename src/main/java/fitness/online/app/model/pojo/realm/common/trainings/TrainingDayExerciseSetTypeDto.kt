/*
 * Set types Gson reads from JSON strings, where straight maps to LINEAR.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName

internal enum class TrainingDayExerciseSetTypeDto {
    @SerializedName("straight")
    LINEAR,
    @SerializedName("pyramid")
    PYRAMID,
    @SerializedName("cardio")
    CARDIO;
}
