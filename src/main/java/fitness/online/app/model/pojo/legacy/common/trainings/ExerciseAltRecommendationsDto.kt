/*
 * Gson model of one alternative exercise's recommendation. Only id is non-nullable.
 * DayExerciseDtoMapper turns it into ExerciseAltRecommendations.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

class ExerciseAltRecommendationsDto(
        @SerializedName("id")
        val id: Long,
        @SerializedName("recommended_weight_value")
        val recommendedWeightValue: Float?,
        @SerializedName("recommended_repeats")
        val recommendedRepeats: Int?,
        @SerializedName("recommended_pyramid")
        val recommendedPyramid: List<ExercisePyramidDto>?
)
