/*
 * Forwards calendar day clicks and month changes to the training dashboard calendar item. One
 * object can then be registered as both listeners, and the item handles both events itself.
 */
package app.dashboard.callbacks

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem
import fitness.online.app.view.calendar.DayOnClickListener
import fitness.online.app.view.calendar.MonthOnChangeListener

class TrainingDashboardCalendarListener(
    val item: TrainingDashboardCalendarItem,
) : DayOnClickListener, MonthOnChangeListener {
    override fun onDayClick(day: CalendarDay) {
        item.dispatchOnClick(day)
    }

    override fun onMonthChanged(month: CalendarMonth) {
        item.dispatchOnMonthChanged(month)
    }
}
