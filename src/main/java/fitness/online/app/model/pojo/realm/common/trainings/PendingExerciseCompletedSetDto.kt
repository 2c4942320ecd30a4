/*
 * Holds immutable fields for one set record, and Gson maps each to the JSON key in its annotation,
 * so several names differ on the wire, such as dayExerciseId as exercise_id and workoutUuid as
 * result_guid.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName
import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * The opt-in permits the experimental kotlin.uuid.Uuid type used for the nullable workoutUuid.
 */
@OptIn(ExperimentalUuidApi::class)
class PendingExerciseCompletedSetDto (
    @SerializedName("course_id")
    val courseId: Long,
    @SerializedName("exercise_id")
    val dayExerciseId: Long,
    @SerializedName("post_exercise_id")
    val handbookExerciseId: Long,
    @SerializedName("executed_at")
    val completedAt: Instant,
    @SerializedName("repeats")
    val repeats: Int,
    @SerializedName("guid")
    val creationGuid: String,
    @SerializedName("value")
    val rawValue: String?,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("value_type")
    val exerciseType: Int,
    @SerializedName("result_guid")
    val workoutUuid: Uuid?,
)
