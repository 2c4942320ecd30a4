/*
 * Holds one training record as Gson reads it from JSON, each property bound to the snake_case key
 * in its SerializedName rather than to its Kotlin name. PrileTecResponse carries a list of these
 * records next to a list of advice objects.
 */
package fitness.online.app.core.network.internal.feature.priletec

import com.google.gson.annotations.SerializedName
import kotlin.uuid.Uuid

/**
 * Two percentages arrive separately: clientPercentage comes from the key percentage and is
 * non-null, while serverPercentage comes from calculated_percentage and may be null. startedAt and
 * endedAt stay raw strings and are not parsed into times.
 */
class PrileTecDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("guid")
    val guid: Uuid,
    @SerializedName("course_id")
    val courseId: Long,
    @SerializedName("training_day_id")
    val trainingDayId: Long,
    @SerializedName("training_day_title")
    val trainingDayTitle: String?,
    @SerializedName("started_at")
    val startedAt: String?,
    @SerializedName("ended_at")
    val endedAt: String?,
    @SerializedName("review")
    val review: String?,
    @SerializedName("calculated_calories")
    val calculatedCalories: Double?,
    @SerializedName("calories")
    val calories: Int?,
    @SerializedName("steps")
    val steps: Int?,
    @SerializedName("heart_rate_average")
    val heartRateAverage: Int?,
    @SerializedName("percentage")
    val clientPercentage: Int,
    @SerializedName("calculated_percentage")
    val serverPercentage: Int?,
    @SerializedName("client_key")
    val clientKey: String?,
    @SerializedName("rest_time_average")
    val restTimeAverage: Long?,
    @SerializedName("all_weight")
    val allWeight: Float?,
    @SerializedName("all_repeats")
    val allRepeats: Int?,
    @SerializedName("all_seconds")
    val allSeconds: Float?,
    @SerializedName("all_minutes")
    val allMinutes: Float?
)
