/*
 * An immutable data class holding everything one training day row needs for display. Its adapter
 * id is the day id.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDayState
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class TrainingDayDelegateItem(
    val dayId: Long,
    val dayName: String,
    val dayTitle: String,
    val dayNumber: String,
    val isLockable: Boolean,
    val isEditingOwnTraining: Boolean,
    val isLocked: Boolean,
    val isReadyToUnlock: Boolean,
    val progress: Int?,
    val dayState: TrainingDayState,
    val lastPercentageHolder: LastPercentageHolder?
) : AdapterDelegateItem {
    override val id: Long = dayId

    /**
     * Returns the same as the default implementation, so this item builds no payload of its own.
     */
    override fun getChangePayload(itemAfter: AdapterDelegateItem): Map<String, Any>? {
        return super.getChangePayload(itemAfter)
    }

    /**
     * Lets a row read and store a percentage per day id outside the item. TrainingDaysUiMapper
     * always sets the holder to null.
     */
    interface LastPercentageHolder {
        fun getPercentage(dayId: Long): Int
        fun setPercentage(percentage: Int, dayId: Long)
    }
}
