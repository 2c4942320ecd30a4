package fitness.online.app.view.calendar

import com.kizitonwose.calendarview.CalendarView

/**
 * Applies one expand state (day size) to a calendar. With [notifyListener] the change is also
 * reported onwards, as when the user taps expand or collapse; without it the state is only
 * restored, as when a row is bound again.
 */
interface CalendarResizeAction {

    fun modifyCalendar(calendarView: CalendarView, notifyListener: Boolean)
}
