/*
 * Defines every event the training dashboard screen can send as one sealed type, with nested
 * sealed interfaces grouping events by section, widget or button. Events with no payload are data
 * objects, and events that need context are data classes holding ids, widget types or chosen
 * values. Every group except Screen is sealed and extends Action, so an exhaustive `when` over
 * Action can branch per group or per leaf, and adding a leaf makes such checks flag the missing
 * branch.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardTitleKey
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.toolTip.ToolTipType
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.CalendarExpandState
import kotlin.uuid.Uuid

/**
 * The leaves declared directly below belong to no group, so a `when` must handle each of them on
 * its own, next to the group branches.
 */
sealed interface Action {

    /* глобальный */
    data object OnNewMeasureCreated: Action
    data object OnFinishWorkoutListIntroduction: Action
    data class ShowToolTip(val type: ToolTipType): Action
    data object RefreshRequested : Action
    data object OnSubscribeAlertAccepted : Action
    data object OnMoreInfoLockedClicked : Action

    /* Экран */
    interface Screen {
        /**
         * Screen is a plain interface that does not extend Action, and OnResumed implements only
         * Action, so a branch on Action.Screen never matches it and OnResumed must be handled
         * directly.
         */
        data object OnResumed : Action
    }

    /* Меню опций */
    sealed interface OptionsMenu: Action {
        data object OnCoursesEditClicked : OptionsMenu
        data object OnHistoryClicked : OptionsMenu
    }

    /* заголовки */
    sealed interface Title: Action{
        /**
         * The key tells which title was tapped, so one event type serves every section title.
         */
        data class OnMoreClicked(val key: DashboardTitleKey) : Title
    }

    /* Дни тренировок */
    sealed interface TrainingDays: Action {
        data class OnDayClicked(val dayId: Long) : TrainingDays
    }

    /* Кнопка "Редактировать дашборд" */
    sealed interface EditDashboard : Action {
        data object OnClick : EditDashboard
    }

    /* Кнопка "Далее" */
    sealed interface NextButton : Action {
        data class OnCreateCourseClicked(val templateId: Long) : NextButton
        data object OnResetClicked : NextButton
        data object OnResetConfirmed : NextButton
        data object OnSelectTemplateClicked : NextButton
    }

    /* Моя тренировочная программа */
    sealed interface MyTrainingCourse: Action{
        data class OnInvoiceInfoClick(val courseId: Long) : MyTrainingCourse
        /**
         * Both ids are carried because the event concerns one invoice within one course.
         */
        data class OnPayOrExtendInvoiceClick(
            val courseId: Long,
            val invoiceId: Long,
        ) : MyTrainingCourse
        data class OnShareClick(val courseId: Long) : MyTrainingCourse
    }
    
    /* Уведомления */
    sealed interface Notification : Action {
        data class OnClick(val type: DashboardNotificationType) : Notification
    }

    /* Замеры */
    sealed interface Measurements: Action {
        /**
         * widgetType travels with the side so that one event type serves every measurement widget
         * and the handler can tell which chart changed.
         */
        data class OnSideSelected(
            val widgetType: WidgetType,
            val side: MeasurementChartSide
        ) : Measurements

        data class OnMarkerClicked(val measurementId: Long) : Measurements
    }

    sealed interface MeasurementsButton : Action {
        data object OnClick : MeasurementsButton
    }

    /* Тренировки */
    sealed interface Workouts : Action {
        /**
         * Workouts are identified by a Uuid here, unlike the Long ids used elsewhere in this
         * hierarchy.
         */
        data class OnWorkoutMarkerClicked(
            val widgetType: WidgetType,
            val workoutGuid: Uuid
        ) : Workouts
        /**
         * OnSubscriptionClick is declared in four groups. Here and in UserStatsWidget it carries
         * widgetType, while the ExerciseHistory and MuscleAnalytics versions carry nothing, so
         * they are distinct types that a handler must match separately.
         */
        data class OnSubscriptionClick(val widgetType: WidgetType) : Workouts
    }

    /* История упражнения */
    sealed interface ExerciseHistory : Action {
        /**
         * exerciseId ties the selected history type to a single exercise.
         */
        data class OnTypeSelected(
            val exerciseId: Long,
            val type: ExerciseHistoryType
        ) : ExerciseHistory

        data object OnSubscriptionClick : ExerciseHistory
    }

    /* Личная статистика пользователя */
    sealed interface UserStatsWidget : Action {
        data class OnSubscriptionClick(val widgetType: WidgetType) : UserStatsWidget

        data class OnStatsTabSelected(
            val widgetType: WidgetType,
            val userStatType: WorkoutStatisticPeriodType
        ) : UserStatsWidget
    }

    /* Анализ мышц */
    sealed interface MuscleAnalytics : Action {
        data class OnPeriodSelected(val period: MusclesAnalyticsPeriod) : MuscleAnalytics
        /**
         * Besides clicks, this group also carries view lifecycle events (model initialized, screen
         * destroyed, visibility changed) for the muscle widget.
         */
        data object OnMuscleModelInitialized : MuscleAnalytics
        data object OnScreenDestroyed : MuscleAnalytics
        data object OnSubscriptionClick : MuscleAnalytics
        data class OnWidgetVisibilityChanged(val isVisible: Boolean) : MuscleAnalytics
    }

    /* Календарь */
    sealed interface Calendar: Action {
        data class OnDayEventClick (val event: CalendarDayEvent) : Calendar
        /**
         * Sends the whole CalendarMonth rather than an index, so the handler gets the month's data
         * directly.
         */
        data class OnMonthChanged(val month: CalendarMonth) : Calendar
        data class OnExpandStateChanged(val state: CalendarExpandState) : Calendar
    }

}
