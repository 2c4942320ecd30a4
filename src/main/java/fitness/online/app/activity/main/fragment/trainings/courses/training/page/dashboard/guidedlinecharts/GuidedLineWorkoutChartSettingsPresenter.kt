/*
 * Reads the display choice from prefs and the dashboard flag on IO on the first view attach, then
 * sends both to the view in that order. Later switch changes are written back right away.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsStorage
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.data.local.widget.MobileWidgetsHelper
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the widget's settings when the screen first shows and stores each change at once: the
 * dashboard flag in the user's dashboard widgets (synced to the profile), the workouts shown in
 * [workoutSettings].
 */
class GuidedLineWorkoutChartSettingsPresenter(
    val widgetId: WidgetType,
    val workoutSettings: WorkoutChartWidgetPrefsStorage,
    private val dashboardWidgetsInteractor: DashboardWidgetsInteractor,
) : GuidedLineWorkoutChartSettingsContract.Presenter() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Read synchronously before the coroutine starts; only the dashboard flag waits for IO.
        val displayOnAll = workoutSettings.getShowAllWorkouts(widgetId)
        presenterScope.launch {
            val enabled = withContext(Dispatchers.IO) {
                // Chart widgets carry no per-item id, so null is passed where the exercise widget
                // passes its exercise id.
                dashboardWidgetsInteractor.isDashboardWidgetEnabled(widgetId, null)
            }
            runOnView {
                it.setWidgetEnabled(enabled)
                it.setDisplayOnAll(displayOnAll)
            }
        }
    }

    override fun onScheduleChecked(checked: Boolean) {
        // Fire and forget on IO. The view is not updated, as the switch already shows the choice.
        presenterScope.launch(Dispatchers.IO) {
            MobileWidgetsHelper.updateWidgetEnabled(Widget(widgetId, checked))
        }
    }

    override fun onDisplayOnAllChecked(checked: Boolean) {
        // Stored first, then echoed so the view changes the description text.
        workoutSettings.setShowAllWorkouts(widgetId, checked)
        runOnView { it.setDisplayOnAll(checked) }
    }
}
