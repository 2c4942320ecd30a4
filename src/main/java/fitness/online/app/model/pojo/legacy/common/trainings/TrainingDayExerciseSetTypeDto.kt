/*
 * Maps the set type strings in JSON onto enum constants through Gson.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

enum class TrainingDayExerciseSetTypeDto {
    /**
     * The JSON value straight reads as LINEAR.
     */
    @SerializedName("straight")
    LINEAR,

    @SerializedName("pyramid")
    PYRAMID,

    @SerializedName("cardio")
    CARDIO
}
