/*
 * Handles long clicks on list rows, choosing one of six behaviours by action. In most branches
 * target is cast to a row holder and its item, but in action 3 it is the DayExerciseItem itself,
 * so the action and the object passed in must agree. Every branch returns true, which tells
 * Android the long click was consumed. Any action above 4 takes the exercise-history branch.
 */
package app.click

import android.view.View
import fitness.online.app.recycler.holder.MeasurementHolder
import fitness.online.app.recycler.holder.dashboard.EditWidgetDashboardHolder
import fitness.online.app.recycler.holder.pharmacy.PharmacyHolder
import fitness.online.app.recycler.holder.trainings.DayExerciseHolder
import fitness.online.app.recycler.holder.trainings.ExerciseHistoryHolder
import fitness.online.app.recycler.item.MeasurementItem
import fitness.online.app.recycler.item.dashboard.EditWidgetDashboardItem
import fitness.online.app.recycler.item.pharmacy.PharmacyItem
import fitness.online.app.recycler.item.trainings.DayExerciseItem
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryItem

class ItemLongClickListener(val target: Any, val action: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (action) {
            0 -> {
                // Passes both the item and the holder's absoluteAdapterPosition to the item's
                // listener.
                val holder = target as MeasurementHolder
                (holder.item as MeasurementItem).listener.longClick(
                    holder.item as MeasurementItem,
                    holder.absoluteAdapterPosition
                )
                return true
            }
            1 -> {
                val holder = target as EditWidgetDashboardHolder
                val item = holder.item
                // With no bound item, no drag starts, yet the event is still reported as handled.
                if (item != null) {
                    (item as EditWidgetDashboardItem).dispatchOnStartDrag(holder)
                }
                return true
            }
            2 -> {
                val holder = target as PharmacyHolder
                (holder.item as PharmacyItem).data.onLongClickListener.invoke((holder.item as PharmacyItem).data)
                return true
            }
            3 -> {
                val item = target as DayExerciseItem
                // A null deleteListener means nothing happens, but true is still returned.
                item.data.deleteListener?.onClick(item)
                return true
            }
            4 -> {
                val holder = target as DayExerciseHolder
                (holder.item as DayExerciseItem).data.dragListener?.onClick(holder)
                return true
            }
            else -> {
                val holder = target as ExerciseHistoryHolder
                (holder.item as ExerciseHistoryItem).data.deleteListener?.onClick(
                    (holder.item as ExerciseHistoryItem).data.record
                )
                return true
            }
        }
    }
}
