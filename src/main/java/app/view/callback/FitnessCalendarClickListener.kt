/*
 * Handles three calendar buttons: codes 0 and 1 step back or forward a month, and any other code
 * flips the calendar between expanded and collapsed.
 */
package app.view.callback

import android.view.View

import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.calendar.FitnessCalendarView

class FitnessCalendarClickListener(
    val view: FitnessCalendarView,
    val type: Int
) : View.OnClickListener {
    override fun onClick(button: View) = when (type) {
        0 -> FitnessCalendarView.onPreviousMonthClick(view)

        1 -> FitnessCalendarView.onNextMonthClick(view)

        else -> {
            // switch between the expanded and the collapsed calendar
            when (view.expandState) {
                CalendarExpandState.Expanded -> {
                    // The resize action runs with animation before the stored state changes.
                    view.collapseAction.modifyCalendar(view.binding.calendarView, true)
                    view.expandState = CalendarExpandState.Collapsed
                }

                CalendarExpandState.Collapsed -> {
                    view.expandAction.modifyCalendar(view.binding.calendarView, true)
                    view.expandState = CalendarExpandState.Expanded
                }
            }
            // Runs after either branch, once the stored state already names the new layout.
            view.updateExpandState(true)
        }
    }
}
