/*
 * Query result that pairs a pending set action with the set's new values and its previous values,
 * which are read from old_-prefixed columns.
 */
package fitness.online.app.database.data.training.completedSets.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import fitness.online.app.core.domain.model.training.completedSets.PendingSetAction

class PendingExerciseCompletedSetEntity(
    @Embedded val pendingCompletedSet: ExerciseCompletedSetEntity,
    @Embedded("old_") val oldCompletedSet: ExerciseCompletedSetEntity?,
    @ColumnInfo(name = "action") val action: PendingSetAction
)
