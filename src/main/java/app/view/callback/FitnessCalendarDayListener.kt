/*
 * Serves the fitness calendar both as a resize action that reports the expand state to its event
 * provider and as a day click listener that forwards clicks to the view's own listener.
 */
package app.view.callback

import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay

import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.calendar.CalendarResizeAction
import fitness.online.app.view.calendar.DayOnClickListener
import fitness.online.app.view.calendar.FitnessCalendarView

class FitnessCalendarDayListener(
    val view: FitnessCalendarView,
    val type: Int
) : CalendarResizeAction, DayOnClickListener {
    override fun modifyCalendar(calendar: CalendarView, animate: Boolean) {
        when (type) {
            0 -> view.eventProvider?.setExpandedState(CalendarExpandState.Expanded)

            else -> view.eventProvider?.setExpandedState(CalendarExpandState.Collapsed)
        }
    }

    /**
     * With no listener set nothing happens; the result is always Unit.
     */
    override fun onDayClick(day: CalendarDay) = view.dayOnClickListener?.onDayClick(day).let { Unit }
}
