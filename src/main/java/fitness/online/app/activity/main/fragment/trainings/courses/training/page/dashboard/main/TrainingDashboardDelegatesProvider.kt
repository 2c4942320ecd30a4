/*
 * Turns one dispatchAction function into the ordered list of adapter delegates for the training
 * dashboard. The list runs from section titles and notifications, through the course card, day
 * rows and widgets, to the trailing buttons. The two constructor dependencies go straight to
 * delegates: ResourcesFacade supplies colours for the day rows, and MuscleModelViewManager goes to
 * the muscle analytics widget. createDelegates keeps no state, so each call makes new delegate
 * instances bound to the callback it was given. Each lambda only repackages its arguments into the
 * matching Action subtype, grouped by the widget it came from, and the caller decides what each
 * action does.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.trainingCourseDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.dashboardNextButtonDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.dashboardTitleDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.editDashboardButtonDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.measurementsButtonDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetMeasurementDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetExerciseHistoryChartDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.dashboardNotificationItemDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.muscleAnalyticsModelNoSubscriptionDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.trainingCalendarDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetMuscleAnalyticsModelDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetPieDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetRecommendationDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetWorkoutChartDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetWorkoutChartLockedDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.trainingDayDelegate
import fitness.online.app.recycler.holder.delegates.loadingDelegate
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Supplies every adapter delegate for the dashboard list. Every user interaction is routed through
 * the single dispatchAction callback as an [Action].
 */
class TrainingDashboardDelegatesProvider(
    private val resourcesFacade: ResourcesFacade,
    private val muscleModelViewManager: MuscleModelViewManager
) {

    /**
     * Builds the list with buildList, so the groups are appended in source order and the result is
     * read-only once returned. The callbacks are thin: the title delegate forwards only the
     * clicked item's key, not the whole item. Delegates left without a callback get null or an
     * empty lambda, so those interactions send no action at all. Every lambda closes over
     * dispatchAction, so calling this again with a different function does not rewire delegates
     * returned by earlier calls.
     */
    fun createDelegates(dispatchAction: (Action) -> Unit): List<AdapterDelegate<List<AdapterDelegateItem>>> = buildList {
        // Section headers.
        add(dashboardTitleDelegate { dispatchAction(Action.Title.OnMoreClicked(it.key)) })
        // The notification row passes the whole clicked item, unlike the title row. The course
        // card gets a no-op onViewItem and null click handlers, so only its invoice info, pay or
        // extend, and share buttons dispatch. Pay or extend receives (invoiceId, courseId) and
        // names both when it builds the action, so their order cannot get swapped. Day rows report
        // only the dayId of the clicked item, with dragging, deleting and the drag button turned
        // off. The loading row has no callbacks.
        add(dashboardNotificationItemDelegate { dispatchAction(Action.Notification.OnClick(it)) })
        // Course card, its days and loading. Day rows only respond to taps: no
        // dragging or deleting here.
        addAll(
            listOf(
                trainingCourseDelegate(
                    onViewItem = { },
                    onClick = null,
                    onLongClick = null,
                    onInvoiceInfoClick = { dispatchAction(Action.MyTrainingCourse.OnInvoiceInfoClick(it)) },
                    onPayOrExtendInvoiceClick = { invoiceId, courseId ->
                        dispatchAction(Action.MyTrainingCourse.OnPayOrExtendInvoiceClick(courseId = courseId, invoiceId = invoiceId))
                    },
                    onShareClick = { dispatchAction(Action.MyTrainingCourse.OnShareClick(it)) }
                ),
                trainingDayDelegate(
                    colorProvider = resourcesFacade::getColor,
                    dragCallback = null,
                    onItemClicked = { dispatchAction(Action.TrainingDays.OnDayClicked(it.dayId)) },
                    onDeleteClicked = null,
                    onDragClicked = null,
                    showDragButton = false
                ),
                loadingDelegate()
            )
        )
        // Locked and unlocked workout charts are separate delegates with separate actions. The
        // calendar drops the first argument of its day event click and sends only the event. The
        // pie widget passes null for onChartDataSet, and the recommendation widget takes no
        // callbacks, so neither of those sends anything. Both muscle analytics delegates map
        // period selection to the same OnPeriodSelected action, so the handler cannot tell which
        // delegate sent it. Subscription taps from exercise history and muscle analytics carry no
        // payload. Of the trailing buttons, only create course forwards an argument.
        addAll(
            listOf(
                widgetWorkoutChartLockedDelegate(
                    onSubscriptionClick = { dispatchAction(Action.Workouts.OnSubscriptionClick(it)) }
                ),
                widgetWorkoutChartDelegate(
                    onWorkoutMarkerClicked = { type, guid -> dispatchAction(Action.Workouts.OnWorkoutMarkerClicked(type, guid)) },
                ),
                widgetMeasurementDelegate(
                    onMarkerClicked = { dispatchAction(Action.Measurements.OnMarkerClicked(it)) },
                    onSideSelected = { type, side -> dispatchAction(Action.Measurements.OnSideSelected(type, side)) },
                ),
                trainingCalendarDelegate(
                    onDayEventClick = { _, event -> dispatchAction(Action.Calendar.OnDayEventClick(event)) },
                    onMonthChanged = { dispatchAction(Action.Calendar.OnMonthChanged(it)) },
                    onExpandStateChanged = { dispatchAction(Action.Calendar.OnExpandStateChanged(it)) }
                ),
                widgetPieDelegate(
                    onSubscriptionClick = { dispatchAction(Action.UserStatsWidget.OnSubscriptionClick(it)) },
                    onStatsTabSelected = { type, period -> dispatchAction(Action.UserStatsWidget.OnStatsTabSelected(type, period)) },
                    onChartDataSet = null
                ),
                widgetRecommendationDelegate(),
                widgetExerciseHistoryChartDelegate(
                    onSubscriptionClick = { dispatchAction(Action.ExerciseHistory.OnSubscriptionClick) },
                    onTypeSelected = { id, type -> dispatchAction(Action.ExerciseHistory.OnTypeSelected(id, type)) }
                ),
                widgetMuscleAnalyticsModelDelegate(
                    muscleModelViewManager = muscleModelViewManager,
                    onPeriodSelect = { dispatchAction(Action.MuscleAnalytics.OnPeriodSelected(it)) }
                ),
                muscleAnalyticsModelNoSubscriptionDelegate(
                    onNoSubscriptionClick = { dispatchAction(Action.MuscleAnalytics.OnSubscriptionClick) },
                    onPeriodSelect = { dispatchAction(Action.MuscleAnalytics.OnPeriodSelected(it)) }
                ),
            )
        )
        // Trailing buttons below the widgets.
        addAll(
            listOf(
                editDashboardButtonDelegate(
                    onClick = { dispatchAction(Action.EditDashboard.OnClick) }
                ),
                measurementsButtonDelegate(
                    onClick = { dispatchAction(Action.MeasurementsButton.OnClick) }
                ),
                dashboardNextButtonDelegate(
                    onResetClick = { dispatchAction(Action.NextButton.OnResetClicked) },
                    onSelectTemplateClick = { dispatchAction(Action.NextButton.OnSelectTemplateClicked) },
                    onCreateCourseClick = { dispatchAction(Action.NextButton.OnCreateCourseClicked(it)) }
                )
            )
        )
    }

}
