/*
 * Weight modes Gson reads from JSON: number maps to IN_KG and percent_from_maximum to IN_PERCENT.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName

internal enum class TrainingDayExerciseWeightTypeDto {
    @SerializedName("number")
    IN_KG,
    @SerializedName("percent_from_maximum")
    IN_PERCENT;
}
