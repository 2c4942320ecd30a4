/*
 * Holds one training day row: the day, its number, an optional date, a last-day flag, optional
 * drag and long-press listeners and an optional completion percentage. A mutable display state
 * sits outside the constructor. equals and hashCode are written by hand over the same fields, so
 * equal rows always hash alike.
 */
package fitness.online.app.recycler.data.trainings

import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDayState
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.recycler.item.ClickListener
import fitness.online.app.recycler.item.trainings.TrainingDayItem

class TrainingDayData(
    val trainingDay: TrainingDay,
    val dayNumber: Int,
    val date: String?,
    val isLast: Boolean,
    val dragListener: ClickListener<RecyclerView.ViewHolder>?,
    val longPressListener: ClickListener<TrainingDayItem>?,
    val completionPercentage: Int?
) {
    /**
     * Set after construction, yet it takes part in equals and hashCode. Changing it makes the row
     * unequal to an otherwise identical copy and changes its hash.
     */
    var state = TrainingDayState.DEFAULT

    // completionPercentage is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrainingDayData) return false
        if (dayNumber != other.dayNumber) return false
        if (isLast != other.isLast) return false
        if (trainingDay != other.trainingDay) return false
        if (date != other.date) return false
        if (dragListener != other.dragListener) return false
        if (longPressListener != other.longPressListener) return false
        return state == other.state
    }

    /**
     * Null fields add 0. For example, dayNumber 3 with isLast true starts at 31 * 3 + 1231 = 1324
     * before the remaining fields are folded in.
     */
    override fun hashCode(): Int {
        var result = dayNumber
        result = 31 * result + isLast.hashCode()
        result = 31 * result + trainingDay.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (dragListener?.hashCode() ?: 0)
        result = 31 * result + (longPressListener?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }
}
