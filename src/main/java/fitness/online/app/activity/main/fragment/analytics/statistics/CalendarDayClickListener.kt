/*
 * Turns a calendar day tap into a navigation side effect on the statistics container. Only days
 * whose event carries workout results post OpenWorkResults with their completed workout UUIDs;
 * other event types are ignored.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics

import com.kizitonwose.calendarview.model.CalendarDay
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.WithWorkoutResultsDayEvent
import org.orbitmvi.orbit.ContainerHost

class CalendarDayClickListener(
    private val host: ContainerHost<StatisticsState, StatisticsSideEffect>
) : Function2<CalendarDay, CalendarDayEvent, Unit> {

    override fun invoke(day: CalendarDay, event: CalendarDayEvent) {
        if (event is WithWorkoutResultsDayEvent) {
            host.intent {
                postSideEffect(StatisticsSideEffect.OpenWorkResults(event.completedWorkoutUuids))
            }
        }
    }
}
