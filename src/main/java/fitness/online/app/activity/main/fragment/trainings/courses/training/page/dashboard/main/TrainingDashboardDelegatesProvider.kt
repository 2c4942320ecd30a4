package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.trainingCourseDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.dashboardNextButtonDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.dashboardTitleDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.editDashboardButtonDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.measurementsButtonDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetMeasurementDelegate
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
     * Each call builds fresh delegate instances that all capture dispatchAction. Any delegate kept
     * alive keeps the callback alive too. Each delegate should claim its own item types, so no
     * item is matched by two delegates.
     */
    fun createDelegates(dispatchAction: (Action) -> Unit): List<AdapterDelegate<List<AdapterDelegateItem>>> = buildList {
        // Section headers. The delegates of the notification rows, the calendar, the pie,
        // exercise history, muscle and recommendation widgets are out
        // of the build (README); their items fall to the list's fallback delegate.
        add(dashboardTitleDelegate { dispatchAction(Action.Title.OnMoreClicked(it.key)) })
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
        // Widget delegates, grouped by the kind of data each widget shows.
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
