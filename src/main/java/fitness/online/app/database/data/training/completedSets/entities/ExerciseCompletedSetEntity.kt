/*
 * Room entity for one completed exercise set, stored in exercise_completed_sets and keyed by
 * completedSetUuid, so the caller must supply a unique UUID because none is generated. The numeric
 * id is an ordinary column, not the key. The companion constants hold the stored names of the
 * renamed columns.
 */
package fitness.online.app.database.data.training.completedSets.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Needed because kotlin.uuid.Uuid is an experimental API.
 */
@OptIn(ExperimentalUuidApi::class)
@Entity(tableName = "exercise_completed_sets")
class ExerciseCompletedSetEntity(
    val id: Long,
    @ColumnInfo(name = "course_id") val courseId: Long,
    @ColumnInfo(name = COLUMN_DAY_EXERCISE_ID) val dayExerciseId: Long,
    @ColumnInfo(name = COLUMN_HANDBOOK_EXERCISE_ID) val completedHandbookExerciseId: Long,
    @PrimaryKey(autoGenerate = false) @ColumnInfo(name = COLUMN_UUID) val completedSetUuid: Uuid,
    @ColumnInfo(name = COLUMN_EXERCISED_AT) val completedAt: Instant,
    @ColumnInfo(name = "repeats") val completedRepeats: Int,
    @ColumnInfo(name = "value") val completedRawValue: String?,
    val comment: String?,
    @ColumnInfo(name = "workout_uuid") val workoutUuid: Uuid?
) {
    /**
     * Raw SQL must use these column names. Several differ from the property names; for example,
     * completedSetUuid is stored in the uuid column.
     */
    companion object {
        const val COLUMN_UUID = "uuid"
        /**
         * Stored name of dayExerciseId.
         */
        const val COLUMN_DAY_EXERCISE_ID = "exercise_id"
        /**
         * Stored name of completedHandbookExerciseId.
         */
        const val COLUMN_HANDBOOK_EXERCISE_ID = "post_exercise_id"
        /**
         * Stored name of completedAt.
         */
        const val COLUMN_EXERCISED_AT = "executed_at"
    }
}
