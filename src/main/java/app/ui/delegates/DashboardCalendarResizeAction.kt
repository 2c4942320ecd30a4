/*
 * Applies one calendar expand state: each call reads the current dashboard data from the provider,
 * records the state on it, reports it to the listener only when asked, then sizes the day cells
 * from a dimension resource.
 */
package app.ui.delegates

import com.kizitonwose.calendarview.CalendarView
import fitness.online.app.databinding.ItemDashboardCalendarBinding
import fitness.online.app.recycler.data.dashboard.TrainingDashboardCalendarData
import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.calendar.CalendarResizeAction

class DashboardCalendarResizeAction(
        val dataProvider: () -> TrainingDashboardCalendarData,
        val expandState: CalendarExpandState,
        val expandStateListener: (expandState: CalendarExpandState) -> Unit,
        val binding: ItemDashboardCalendarBinding,
        val daySizeResId: Int) : CalendarResizeAction {

    override fun modifyCalendar(calendarView: CalendarView, notifyListener: Boolean) {
        val data = dataProvider()

        data.setExpandedState(expandState)
        if (notifyListener) {
            expandStateListener(expandState)
        }

        val size = CalendarView.sizeAutoWidth(binding.root.resources.getDimensionPixelSize(daySizeResId))
        // Only a change in height resets the day size and redraws; for example, if the resource
        // resolves to 48 px and cells are already 48 px high, nothing is redrawn.
        if (calendarView.daySize.height != size.height) {
            calendarView.daySize = size
            calendarView.notifyCalendarChanged()
        }
    }
}
