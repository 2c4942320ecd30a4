/*
 * Holds the data and expand state of the dashboard calendar row as a list item.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.recycler.data.dashboard.TrainingDashboardCalendarData
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.calendar.CalendarExpandState

data class TrainingCalendarDelegateItem(
    val data: TrainingDashboardCalendarData,
    val expandState: CalendarExpandState,
) : AdapterDelegateItem {
    /**
     * Every instance has this same fixed id, whatever its data or state.
     */
    override val id: Long = -1832421117L
}
