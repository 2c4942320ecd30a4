/*
 * Keeps the calendar widget item in the training dashboard state up to date and handles calendar
 * actions. onInit starts two long-running intents: one turns domain state snapshots into a
 * CalendarDomainState, drops repeats, stores the result and rebuilds the calendar; the other
 * rebuilds on each calendar widget settings emission. onWidgetsChanged records whether the
 * calendar widget is enabled and then rebuilds. invalidateCalendar reads the shared mutable fields
 * (isCalendarWidgetEnabled, month, calendarDomainState) and either removes the calendar item or
 * replaces it with a freshly mapped one.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarUiMapper
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.calculateFutureTrainingCount
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.extensions.toObjectList
import fitness.online.app.util.toolTip.ToolTipType
import fitness.online.app.view.calendar.WithWorkoutResultsDayEvent
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.TrainingCalendarDelegateItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.ContainerHost

class DashboardCalendarActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val calendarUiMapper: TrainingCalendarUiMapper,
    private val dashboardInteractor: TrainingDashboardInteractor,
    private val domainStateObserver: TrainingDashboardDomainStateObserver,
) {

    /**
     * Starts as false, so invalidateCalendar removes the calendar item until onWidgetsChanged
     * reports an enabled CALENDAR widget.
     */
    private var isCalendarWidgetEnabled = false
    /**
     * Holds the month the user last scrolled to and is passed as initialMonth, so a rebuild keeps
     * showing that month. It is null before any OnMonthChanged, and a new value is only used on
     * the next rebuild.
     */
    private var month: CalendarMonth? = null
    /**
     * Holds the latest deduplicated snapshot. Only applyDomainSnapshot writes it, and
     * invalidateCalendar reads it.
     */
    private var calendarDomainState = CalendarDomainState()

    fun onInit() {
        containerHost.intent {
            // Collection runs only while the container has subscribers and starts again when they
            // resubscribe.
            repeatOnSubscription {
                domainStateObserver.stateFlow()
                    .map {
                        // Null lists become empty so distinctUntilChanged compares stable values.
                        // Only these four fields are compared, so a change anywhere else in the
                        // flow does not cause a rebuild.
                        CalendarDomainState(
                            activeCourseId = it.activeCourseId,
                            activeCourse = it.activeCourse,
                            courseTrainingDays = it.courseTrainingDays ?: emptyList(),
                            allPrileTec = it.allPrileTec ?: emptyList(),
                        )
                    }
                    .distinctUntilChanged()
                    .collectLatest { state ->
                        applyDomainSnapshot(state)
                    }
            }
        }
        containerHost.intent {
            // The emitted settings value is ignored and serves only as a trigger.
            // invalidateCalendar loads the current settings from calendarWidgetSettingsStorage
            // itself.
            dashboardInteractor.observeCalendarWidgetSettings()
                .collectLatest {
                    // collectLatest cancels a rebuild that is still running when newer settings
                    // arrive.
                    invalidateCalendar()
                }
        }
    }

    fun handle(action: Action.Calendar) {
        when (action) {
            is Action.Calendar.OnDayEventClick -> {
                (action.event as? WithWorkoutResultsDayEvent)?.let { day ->
                    containerHost.intent {
                        postSideEffect(
                            Navigation.ShowPrileTec(day.completedWorkoutUuids)
                        )
                    }
                }
            }
            is Action.Calendar.OnMonthChanged -> {
                month = action.month
                containerHost.intent {
                    // The tooltip is posted on every month change, including repeated ones.
                    postSideEffect(ViewEffect.ShowToolTip(ToolTipType.CALENDAR_WORKOUT))
                }
            }
            is Action.Calendar.OnExpandStateChanged -> {
                // The expand state is persisted before the reduce, so a later rebuild that reads
                // getCalendarExpandState gets the new value.
                dashboardInteractor.setCalendarExpandState(action.state)
                containerHost.intent {
                    // When there is no calendar item in the state (the widget is disabled or not
                    // built yet), the state stays unchanged.
                    reduce {
                        (state.widgetDelegateItems[WidgetType.CALENDAR] as? TrainingCalendarDelegateItem)
                            ?.let { state.updateWidgetType(WidgetType.CALENDAR, it.copy(expandState = action.state)) }
                            ?: state
                    }
                }
            }
        }
    }

    fun onWidgetsChanged(widgets: List<Widget>): Job = containerHost.intent {
        // A missing CALENDAR widget counts as disabled. If there are several, the first one
        // decides.
        isCalendarWidgetEnabled = widgets.firstOrNull { it.type == WidgetType.CALENDAR }?.isEnabled ?: false
        invalidateCalendar()
    }

    /**
     * Runs inside the caller's intent. It either removes the calendar item or builds it again from
     * the stored snapshot.
     */
    private suspend fun invalidateCalendar() = containerHost.subIntent {
        val state = calendarDomainState
        val activeCourse = state.activeCourse
        val activeCourseId = state.activeCourseId
        // For example, activeCourseId 7 with activeCourse.id 5 removes the calendar instead of
        // showing data for a mismatched course.
        if (!isCalendarWidgetEnabled ||
            activeCourseId == null ||
            activeCourse == null ||
            activeCourse.id != activeCourseId
        ) {
            this.reduce { this.state.updateWidgetType(WidgetType.CALENDAR, null) }
            return@subIntent
        }
        val workoutsForCourse = state.allPrileTec.filter { it.courseId == activeCourseId }
        val expandState = dashboardInteractor.getCalendarExpandState()
        val today = dashboardInteractor.getToday()
        val remainingDays = if (activeCourse.hasTemplate) {
            // The last workout of the course counts as the starting point only if it ended after
            // the course reset and does not come from a custom or trainer course. A workout with
            // no endedAt yields null.
            val latestActiveCourseWorkout =
                workoutsForCourse.lastOrNull()?.takeIf { workout ->
                    workout.endedAt?.let { endedAt ->
                        activeCourse.isInstantAfterCourseReset(endedAt) &&
                            !workout.isFromCustomOrTrainerCourse(
                                activeCourse,
                                state.courseTrainingDays
                            )
                    } ?: false
                }
            state.courseTrainingDays.calculateFutureTrainingCount(latestActiveCourseWorkout)
        } else {
            // fixed number of future trainings for courses without a template
            60
        }

        // The mapper gets both the course-filtered workouts and all workouts. The
        // unexecuted-workout visibility is read fresh from storage on each rebuild.
        val mappingResult = calendarUiMapper.mapToCalendarData(
            course = activeCourse,
            today = today,
            remainingCount = remainingDays,
            courseTrainings = state.courseTrainingDays,
            activeCourseWorkouts = workoutsForCourse.toObjectList(),
            allWorkouts = state.allPrileTec.toObjectList(),
            showUnexecutedWorkouts = dashboardInteractor.calendarWidgetSettingsStorage
                .load()
                .visibilityOnCurrentTraining,
            expandState = expandState,
            initialMonth = month
        )
        // Replaces any earlier calendar item with the new data and the expand state read above.
        this.reduce {
            this.state.updateWidgetType(
                WidgetType.CALENDAR,
                TrainingCalendarDelegateItem(mappingResult.data, expandState)
            )
        }
    }

    private fun applyDomainSnapshot(state: CalendarDomainState) {
        // The snapshot is stored before the intent launches, so invalidateCalendar sees it. The
        // rebuild runs in its own intent rather than inside the collecting block.
        calendarDomainState = state
        containerHost.intent {
            invalidateCalendar()
        }
    }

    /**
     * With its defaults (null course and id), invalidateCalendar removes the calendar widget.
     */
    data class CalendarDomainState(
        val activeCourseId: Long? = null,
        val activeCourse: TrainingCourse? = null,
        val courseTrainingDays: List<TrainingDay> = emptyList(),
        val allPrileTec: List<WorkoutResult> = emptyList(),
    )
}
