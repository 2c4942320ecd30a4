/*
 * Serves calendar day events from a fixed map keyed by date. It also holds the current month and
 * expand state, which are read and written through the provider interface.
 */
package fitness.online.app.recycler.data.dashboard

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.CalendarDayEventProvider
import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.calendar.EmptyDayEvent
import fitness.online.app.view.calendar.WithWorkoutResultsDayEvent
import java.time.LocalDate

class TrainingDashboardCalendarData(
    private val dayEvents: Map<LocalDate, CalendarDayEvent>,
    initMonth: CalendarMonth?
) : CalendarDayEventProvider {
    /**
     * Null until a month comes in through the constructor or setCurrentMonth.
     */
    private var month: CalendarMonth? = initMonth
    /**
     * Every instance starts collapsed, whatever events it holds.
     */
    private var expandState: CalendarExpandState = CalendarExpandState.Collapsed

    /**
     * Dates missing from the map give the shared EmptyDayEvent. A found WithWorkoutResultsDayEvent
     * has its isExpanded flag overwritten in place on each lookup. So after setExpandedState, an
     * event shows the new state only once get is called for its date again.
     */
    override fun get(day: CalendarDay): CalendarDayEvent {
        val event = dayEvents[day.date]

        if (event != null) {
            (event as? WithWorkoutResultsDayEvent)?.isExpanded = expandState == CalendarExpandState.Expanded

            return event
        } else {
            return EmptyDayEvent
        }
    }

    override val currentMonth: CalendarMonth?
        get() = month

    override val expandedState: CalendarExpandState
        get() = expandState

    override fun setCurrentMonth(currentMonth: CalendarMonth) {
        month = currentMonth
    }

    override fun setExpandedState(state: CalendarExpandState) {
        expandState = state
    }
}
