/*
 * Gson data model for one exercise in a training day: each property is bound to a JSON key through
 * SerializedName. Status, set type and weight type stay raw strings, and the enums in this package
 * list their known values.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName

import fitness.online.app.core.types.TrainingDayExerciseId

/**
 * The JSON key sets fills mainCardioSetsCount, while recommended_sets fills the separate
 * mainRecommendedSetsCount. The key post_exercise_id fills handbookExerciseId. Nullable
 * properties, such as superset, comment and both recommendation lists, accept a missing or null
 * value.
 */
internal data class TrainingDayExerciseDto(
    @SerializedName("id")
    val id: TrainingDayExerciseId,
    @SerializedName("training_day_id")
    val trainingDayId: Long,
    @SerializedName("post_exercise_id")
    val handbookExerciseId: Long,
    @SerializedName("position")
    val position: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("superset")
    val supersetId: Int?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("set_type")
    val setType: String,
    @SerializedName("weight_type")
    val weightType: String?,
    @SerializedName("sets")
    val mainCardioSetsCount: Int,
    @SerializedName("rest_time")
    val restTimeSec: Int?,
    @SerializedName("handbook_type")
    val handbookExerciseType: String?,
    @SerializedName("recommended_repeats")
    val mainRecommendedRepeats: Int?,
    @SerializedName("recommended_weight_value")
    val mainRecommendedWeight: Float?,
    @SerializedName("recommended_max_weight_percent")
    val mainRecommendedMaxWeightPercent: Float?,
    @SerializedName("recommended_sets")
    val mainRecommendedSetsCount: Int?,
    @SerializedName("recommended_pyramid")
    val mainRecommendedPyramid: List<ExercisePyramidDto>?,
    @SerializedName("alternative_values")
    val altRecommendations: List<ExerciseAltRecommendationsDto>?,
)
