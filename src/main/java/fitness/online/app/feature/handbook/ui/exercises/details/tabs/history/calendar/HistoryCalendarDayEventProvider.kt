/*
 * Decides how each calendar day is drawn for the exercise history: a day whose date is in the
 * given set gets a history event, and any other day gets an empty one. The current month is held
 * here and replaced by the caller, while the expand state is fixed at collapsed.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.calendar

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.CalendarDayEventProvider
import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.calendar.EmptyDayEvent
import fitness.online.app.view.calendar.HistoryDayEvent
import java.time.LocalDate

class HistoryCalendarDayEventProvider(
    private val daysWithCompletedSets: Set<LocalDate>,
    initMonth: CalendarMonth?
) : CalendarDayEventProvider {

    /**
     * Starts as the month passed in, which may be null, and changes only through setCurrentMonth.
     */
    private var month: CalendarMonth? = initMonth

    override val currentMonth: CalendarMonth?
        get() = month

    override val expandedState: CalendarExpandState
        get() = CalendarExpandState.Collapsed

    override fun get(day: CalendarDay): CalendarDayEvent {
        // Only the date is compared, so days from neighbouring months that share a date are also
        // marked.
        return if (daysWithCompletedSets.contains(day.date)) {
            HistoryDayEvent
        } else {
            EmptyDayEvent
        }
    }

    override fun setCurrentMonth(currentMonth: CalendarMonth) {
        month = currentMonth
    }

    // calendar always collapsed in this provider
    override fun setExpandedState(state: CalendarExpandState) = Unit
}
