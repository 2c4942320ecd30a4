/*
 * Wraps calendar data as a deprecated dashboard list item and turns view events into callbacks. A
 * day tap looks up that day's event in the data and passes both the day and the event to the
 * required day listener. A month change goes to the optional month listener and is skipped when
 * that listener is null. The expand and collapse actions and the prefs helper are only held and
 * exposed by this item.
 */
package fitness.online.app.recycler.item.dashboard

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.trimf.recycler.item.BaseItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetPrefsHelper
import fitness.online.app.recycler.data.dashboard.TrainingDashboardCalendarData
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.CalendarResizeAction

@Deprecated("")
class TrainingDashboardCalendarItem(
    data: TrainingDashboardCalendarData,
    private val dayEventClickListener: OnCalendarDayEventClickListener,
    private val monthChangeListener: OnCalendarMonthChangeListener?,
    val expandAction: CalendarResizeAction,
    val collapseAction: CalendarResizeAction,
    val calendarWidgetPrefsHelper: TrainingCalendarWidgetPrefsHelper?,
) : BaseItem<TrainingDashboardCalendarData>(data) {

    fun dispatchOnClick(day: CalendarDay) {
        // The event comes from the item's data for that day, so the listener always gets the day
        // together with the data's event for it.
        val event = data.get(day)
        dayEventClickListener.onDayEventClick(day, event)
    }

    fun dispatchOnMonthChanged(month: CalendarMonth) {
        // With no month listener, the change is dropped silently.
        monthChangeListener?.onMonthChanged(month)
    }

    interface OnCalendarDayEventClickListener {
        fun onDayEventClick(day: CalendarDay, event: CalendarDayEvent)
    }

    interface OnCalendarMonthChangeListener {
        fun onMonthChanged(month: CalendarMonth)
    }
}
