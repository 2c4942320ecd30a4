/*
 * Gson-mapped record of one completed set of a training-day exercise, with its course, workout and
 * set UUIDs, completion time, repeats, raw value with its type code, and an optional comment.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

import fitness.online.app.core.types.TrainingDayExerciseId

import java.time.Instant

import kotlin.uuid.Uuid

/**
 * Several property names differ from their JSON keys (exercise_id is dayExerciseId,
 * post_exercise_id is handbookExerciseId), so trace server fields by key.
 */
data class ExerciseCompletedSetDto(

    @SerializedName("id")
    val id: Long,

    @SerializedName("course_id")
    val courseId: Long,

    @SerializedName("exercise_id")
    val dayExerciseId: TrainingDayExerciseId,

    @SerializedName("post_exercise_id")
    val handbookExerciseId: Long,

    @SerializedName("result_guid")
    val workoutUuid: Uuid? = null,

    @SerializedName("guid")
    val completedSetUuid: Uuid,

    @SerializedName("executed_at")
    val completedAt: Instant,

    @SerializedName("repeats")
    val completedRepeats: Int,

    @SerializedName("value")
    val completedRawValue: String?,

    @SerializedName("value_type")
    val valueType: Int,

    @SerializedName("comment")
    val comment: String?,
)
