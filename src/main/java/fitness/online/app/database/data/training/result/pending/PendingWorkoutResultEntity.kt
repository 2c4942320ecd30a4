/*
 * Models one row of pending_workout_results as a workout result paired with its pending action.
 */
package fitness.online.app.database.data.training.result.pending

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.database.data.training.result.WorkoutResultEntity

/**
 * The prefix renames each embedded column to pending_…, such as pending_guid; the action column
 * keeps its plain name.
 */
@Entity(tableName = "pending_workout_results")
class PendingWorkoutResultEntity(

        @Embedded(prefix = "pending_")
        val pendingWorkoutResult: WorkoutResultEntity,

        @ColumnInfo(name = "action")
        val action: PendingWorkoutResultAction,
)
