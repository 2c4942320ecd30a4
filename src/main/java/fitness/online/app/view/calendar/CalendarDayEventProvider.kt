package fitness.online.app.view.calendar

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth

/**
 * Feeds a calendar: the event of each day, the month shown (null: the current one) and the expand
 * state. The calendar reports back month changes and expand changes through the setters.
 */
interface CalendarDayEventProvider {

    val currentMonth: CalendarMonth?

    val expandedState: CalendarExpandState

    fun get(day: CalendarDay): CalendarDayEvent

    fun setCurrentMonth(currentMonth: CalendarMonth)

    fun setExpandedState(state: CalendarExpandState)
}
