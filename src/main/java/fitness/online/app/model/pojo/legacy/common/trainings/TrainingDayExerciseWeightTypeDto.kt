/*
 * Gson maps the JSON weight type "number" to IN_KG and "percent_from_maximum" to IN_PERCENT.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

enum class TrainingDayExerciseWeightTypeDto {
    @SerializedName("number")
    IN_KG,
    @SerializedName("percent_from_maximum")
    IN_PERCENT
}
