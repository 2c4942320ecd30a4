package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget

import androidx.collection.ObjectList
import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.recycler.data.dashboard.TrainingDashboardCalendarData
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.calendar.HistoryDayEvent
import fitness.online.app.view.calendar.WithWorkoutResultsDayEvent
import java.time.LocalDate
import java.time.ZoneId

/**
 * Maps the course's workouts to the dashboard calendar: a day with finished workouts of the active
 * course gets their results (a tap opens them), a day with only other courses' workouts is marked
 * as history. Days are taken by the local date of the workout's end.
 */
class TrainingCalendarUiMapper {

    class MappingResult(val data: TrainingDashboardCalendarData)

    fun mapToCalendarData(
        course: TrainingCourse,
        today: LocalDate,
        remainingCount: Int,
        courseTrainings: List<TrainingDay>,
        activeCourseWorkouts: ObjectList<WorkoutResult>,
        allWorkouts: ObjectList<WorkoutResult>,
        showUnexecutedWorkouts: Boolean,
        expandState: CalendarExpandState,
        initialMonth: CalendarMonth?,
    ): MappingResult {
        val data = TrainingDashboardCalendarData(dayEvents(activeCourseWorkouts, allWorkouts), initialMonth)
        data.setExpandedState(expandState)
        return MappingResult(data)
    }

    companion object {

        /** The day events of the class's rule, shared with [TrainingCalendarWidgetBuilder]. */
        fun dayEvents(
            activeCourseWorkouts: ObjectList<WorkoutResult>,
            allWorkouts: ObjectList<WorkoutResult>,
        ): Map<LocalDate, CalendarDayEvent> {
            val zone = ZoneId.systemDefault()
            val dayEvents = mutableMapOf<LocalDate, CalendarDayEvent>()
            allWorkouts.asList()
                .filter { it.endedAt != null }
                .forEach { dayEvents[it.endedAt!!.atZone(zone).toLocalDate()] = HistoryDayEvent }
            activeCourseWorkouts.asList()
                .filter { it.endedAt != null }
                .groupBy { it.endedAt!!.atZone(zone).toLocalDate() }
                .forEach { (date, results) -> dayEvents[date] = WithWorkoutResultsDayEvent(results.map { it.guid }) }
            return dayEvents
        }
    }
}
