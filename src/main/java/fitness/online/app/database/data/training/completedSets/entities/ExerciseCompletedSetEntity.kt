package fitness.online.app.database.data.training.completedSets.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
@Entity(tableName = "exercise_completed_set")
class ExerciseCompletedSetEntity(
    @PrimaryKey(autoGenerate = false) @ColumnInfo(name = COLUMN_UUID) val id: Long,
    @ColumnInfo(name = COLUMN_DAY_EXERCISE_ID) val dayExerciseId: Long,
    @ColumnInfo(name = COLUMN_HANDBOOK_EXERCISE_ID) val handbookExerciseId: Long,
    val ownerId: Long,
    val completedSetUuid: Uuid,
    @ColumnInfo(name = COLUMN_EXERCISED_AT) val completedAt: Instant,
    val sortOrder: Int,
    val completedRawValue: String?,
    val comment: String?,
    val workoutUuid: Uuid?
) {
    /**
     * Raw SQL must use these column names. Several differ from the property names; for example, id
     * is stored in the uuid column.
     */
    companion object {
        const val COLUMN_UUID = "uuid"
        const val COLUMN_DAY_EXERCISE_ID = "exercise_id"
        const val COLUMN_HANDBOOK_EXERCISE_ID = "post_exercise_id"
        const val COLUMN_EXERCISED_AT = "executed_at"
    }
}
