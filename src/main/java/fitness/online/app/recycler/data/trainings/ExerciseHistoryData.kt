/*
 * Holds one completed-set row of an exercise history list, with its header flag, display text,
 * date, set number, completion time and click and optional delete callbacks. setRecord swaps in a
 * new set and keeps the three mutable fields in step.
 */
package fitness.online.app.recycler.data.trainings

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.recycler.item.ClickListener
import fitness.online.app.util.getExecutedHoursMinutes

@Deprecated("Deprecated")
data class ExerciseHistoryData(
    var record: ExerciseCompletedSet,
    val isShowHeader: Boolean,
    var infoText: ExerciseCompletedSetFormattedValue,
    val date: String,
    val setNumber: String,
    var formattedCompletedAt: String,
    val listener: ClickListener<ExerciseCompletedSet>,
    val deleteListener: ClickListener<ExerciseCompletedSet>?
) {
    fun setRecord(newSet: ExerciseCompletedSet, infoText: ExerciseCompletedSetFormattedValue) {
        record = newSet
        this.infoText = infoText
        // The time is recomputed from newSet, so it cannot keep showing the time of the set it
        // replaces.
        formattedCompletedAt = getExecutedHoursMinutes(newSet)
    }
}
