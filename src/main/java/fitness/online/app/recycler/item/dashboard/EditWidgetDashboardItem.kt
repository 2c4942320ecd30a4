/*
 * Wraps the data for one editable dashboard widget row as a list item and routes row events to a
 * listener given at construction. Its id is derived from the checked state, widget type and
 * exercise, and drag starts are passed on through dispatchOnStartDrag.
 */
package fitness.online.app.recycler.item.dashboard

import androidx.recyclerview.widget.RecyclerView
import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.dashboard.EditWidgetDashboardData

class EditWidgetDashboardItem(
    data: EditWidgetDashboardData,
    val listener: Listener
) : BaseItem<EditWidgetDashboardData>(data) {

    // Id changes whenever the checked state, widget type or exercise changes
    override fun getId(): Long {
        // Joins the three values into one string, for example "true" + type key + exercise, and
        // hashes it; the Int is sign-extended to Long, so the id always lies in Int range.
        val id = (data.isChecked.toString() + data.widgetType.key + data.widgetExercise).hashCode()
        return id.toLong()
    }

    /**
     * Lets a view holder ask the owner to begin dragging it, through the listener passed at
     * construction.
     */
    fun dispatchOnStartDrag(holder: RecyclerView.ViewHolder) {
        listener.onStartDrag(holder)
    }

    /**
     * Callbacks the owner supplies for check toggles, row clicks and drag starts on this item.
     */
    interface Listener {
        fun onCheckedChanged(item: EditWidgetDashboardItem, isChecked: Boolean)
        fun onItemClicked(item: EditWidgetDashboardItem)
        fun onStartDrag(holder: RecyclerView.ViewHolder)
    }
}
