package fitness.online.app.recycler.holder.trainings

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.recycler.data.trainings.ExerciseCompletedSetFormattedValue
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * One completed set in an exercise history list: the set itself, its formatted value, the day
 * it was done (shown only when [dateVisible]), the set-number label, the time of day and whether
 * a divider follows.
 */
data class ExerciseHistoryAdapterDelegateItem(
    val record: ExerciseCompletedSet,
    val dateVisible: Boolean,
    val infoText: ExerciseCompletedSetFormattedValue,
    val date: String,
    val setNumberWithDate: String,
    val formattedCompletedAt: String,
    val dividerVisible: Boolean,
) : AdapterDelegateItem {

    /**
     * The set's uuid, which a set keeps from creation on (its server id is only known once
     * synced).
     */
    override val id: Any
        get() = record.completedSetUuid
}
