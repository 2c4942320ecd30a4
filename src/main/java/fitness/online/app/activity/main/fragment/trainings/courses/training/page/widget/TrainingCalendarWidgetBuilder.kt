package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget

import androidx.collection.ObjectList
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.trimf.recycler.item.BaseItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.recycler.data.dashboard.TrainingDashboardCalendarData
import fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.WithWorkoutResultsDayEvent
import lambdas.CalendarResizeHandler
import kotlin.uuid.ExperimentalUuidApi

/**
 * Builds the workout calendar widget. Its expand and collapse actions resize the calendar and
 * remember the state in [prefsHelper] and in the shown [dayEventProvider].
 */
@OptIn(ExperimentalUuidApi::class)
class TrainingCalendarWidgetBuilder(
    val resources: ResourcesFacade,
    val prefsHelper: TrainingCalendarWidgetPrefsHelper?
) {

    /** The data of the last built calendar */
    var dayEventProvider: TrainingDashboardCalendarData? = null
        private set

    /**
     * Each day with finished workouts of the active course (by the local date of their end) gets
     * one [WithWorkoutResultsDayEvent], a day with only other courses' workouts a [HistoryDayEvent];
     * [onDayEventClick] gets only the former. The calendar opens
     * on [initMonth], or on the current month when it is null.
     */
    fun build(
        courseHolder: CourseHolder,
        futureTrainingCount: Int,
        allTrainingDays: List<TrainingDay>,
        activeCoursePrileTec: ObjectList<WorkoutResult>,
        allPrileTec: ObjectList<WorkoutResult>,
        initMonth: CalendarMonth?,
        onDayEventClick: (CalendarDayEvent) -> Unit
    ): BaseItem<*> {
        val dayEvents = TrainingCalendarUiMapper.dayEvents(activeCoursePrileTec, allPrileTec)
        val data = TrainingDashboardCalendarData(dayEvents, initMonth)
        prefsHelper?.let { data.setExpandedState(it.getCurrentCalendarExpandState()) }
        dayEventProvider = data
        return TrainingDashboardCalendarItem(
            data,
            object : TrainingDashboardCalendarItem.OnCalendarDayEventClickListener {
                override fun onDayEventClick(day: CalendarDay, event: CalendarDayEvent) {
                    if (event is WithWorkoutResultsDayEvent) {
                        onDayEventClick(event)
                    }
                }
            },
            null,
            CalendarResizeHandler(this, 0),
            CalendarResizeHandler(this, 1),
            prefsHelper
        )
    }
}
