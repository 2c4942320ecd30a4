/*
 * Holds one completed exercise set, identified by id and guid, as a data class whose properties
 * Gson maps to the snake_case keys in each SerializedName.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.types.TrainingDayExerciseId
import java.time.Instant
import kotlin.uuid.Uuid

/**
 * exercise_id carries the day exercise, post_exercise_id the handbook exercise and result_guid the
 * workout; only workoutUuid may be omitted from the constructor.
 */
data class PatchExerciseCompletedSetDto(
    @SerializedName("id") val id: Long,
    @SerializedName("course_id") val courseId: Long,
    @SerializedName("exercise_id") val dayExerciseId: TrainingDayExerciseId,
    @SerializedName("post_exercise_id") val handbookExerciseId: Long,
    @SerializedName("result_guid") val workoutUuid: Uuid? = null,
    @SerializedName("guid") val completedSetUuid: Uuid,
    @SerializedName("executed_at") val completedAt: Instant,
    @SerializedName("repeats") val completedRepeats: Int,
    @SerializedName("value") val completedRawValue: String?,
    @SerializedName("comment") val comment: String?
)
