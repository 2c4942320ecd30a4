/*
 * Holds a completed exercise set that has no id field and is keyed by a creation guid, with
 * properties Gson maps to the keys in each SerializedName.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.types.TrainingDayExerciseId
import java.time.Instant
import kotlin.uuid.Uuid

/**
 * Unlike PatchExerciseCompletedSetDto, this is a plain class without generated equals or copy; it
 * keeps its guid as a String, adds value_type as an Int, and needs workoutUuid passed even when
 * null.
 */
class PendingExerciseCompletedSetDto(
    @SerializedName("course_id") val courseId: Long,
    @SerializedName("exercise_id") val dayExerciseId: TrainingDayExerciseId,
    @SerializedName("post_exercise_id") val handbookExerciseId: Long,
    @SerializedName("executed_at") val completedAt: Instant,
    @SerializedName("repeats") val repeats: Int,
    @SerializedName("guid") val creationGuid: String,
    @SerializedName("value") val rawValue: String?,
    @SerializedName("comment") val comment: String, // Здесь всегда присылаем строку, даже если это пустая строка.
    @SerializedName("value_type") val exerciseType: Int,
    @SerializedName("result_guid") val workoutUuid: Uuid?
)
