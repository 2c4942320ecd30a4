package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import kotlinx.coroutines.flow.update

/**
 * Outer-level action that processes widget list changes and updates the widget state.
 */
internal class WidgetsChangedAction(
    private val widgets: List<Widget>,
    private val handler: DashboardMuscleAnalyticsActionHandler
) {
    /**
     * Performs widget change handling by reading the muscle analytics widget's enabled flag into the widget state.
     */
    suspend fun perform() {
        // Only the first muscle analytics widget counts; later duplicates are ignored.
        val muscleWidget = widgets.firstOrNull { it.type == WidgetType.MUSCLE_MODEL_ANALYTICS }
        // An empty list or one without that widget leaves the widget disabled.
        val isEnabled = muscleWidget?.isEnabled ?: false
        // copy keeps hasSubscriptionOrTrial as it is.
        handler.widgetState.update { state ->
            state.copy(isEnabled = isEnabled)
        }
    }
}
