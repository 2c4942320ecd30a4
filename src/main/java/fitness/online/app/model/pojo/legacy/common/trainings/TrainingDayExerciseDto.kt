/*
 * Holds one exercise of a training day as Gson reads or writes it as JSON, with each property
 * bound to its JSON key by SerializedName. Several properties have names unlike their keys, such
 * as handbookExerciseId for post_exercise_id and mainCardioSetsCount for sets. Renaming a property
 * leaves the JSON format unchanged, but editing a SerializedName string changes it. The main
 * recommendation fields describe the exercise itself, while altRecommendations holds alternatives
 * as a separate list.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.types.TrainingDayExerciseId
import java.time.Instant

/**
 * Type fields such as status, setType, weightType and handbookExerciseType stay raw strings, so
 * server values outside any enum are kept unchanged; setType is not converted to
 * TrainingDayExerciseSetTypeDto here.
 */
data class TrainingDayExerciseDto(
    @SerializedName("id")
    val id: TrainingDayExerciseId,
    @SerializedName("training_day_id")
    val trainingDayId: Long,
    // ID упражнения из справочника
    @SerializedName("post_exercise_id")
    val handbookExerciseId: Long,
    @SerializedName("position")
    val position: Int,
    @SerializedName("created_at")
    val createdAt: Instant?,
    @SerializedName("deleted_at")
    val deletedAt: Instant?,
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
    // Рекомендации о количестве повторений
    @SerializedName("recommended_repeats")
    val mainRecommendedRepeats: Int?,
    // Рекомендация по весу
    @SerializedName("recommended_weight_value")
    val mainRecommendedWeight: Float?,
    // Рекомендация от максимального веса в подходе, в процентах
    @SerializedName("recommended_max_weight_percent")
    val mainRecommendedMaxWeightPercent: Float?,
    // Рекомендованное значение количества подходов
    @SerializedName("recommended_sets")
    val mainRecommendedSetsCount: Int?,
    // Пирамидные рекомендации
    @SerializedName("recommended_pyramid")
    val mainRecommendedPyramid: List<ExercisePyramidDto>?,
    // Рекомендации альтернатив
    @SerializedName("alternative_values")
    val altRecommendations: List<ExerciseAltRecommendationsDto>?
)
