/*
 * Watches the handler's widget state, pairs each new state with the one before it, and sends each
 * pair through the decision flow into the marker applier.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.scan

internal class MuscleAnalyticsWidgetStateObserver(
    private val handler: DashboardMuscleAnalyticsActionHandler,
) {

    suspend operator fun invoke() {
        val emptyState = DashboardMuscleAnalyticsActionHandler.emptyState
        val step = WidgetStateScanStep.instance
        val applier = MarkersUpdateApplier.fromHandler(handler)

        // scan emits its empty seed pair first, and drop(1) discards it; the first real state is
        // then compared against emptyState.
        handler.widgetState
            .scan(emptyState to emptyState, step::step)
            .drop(1)
            .let { source -> MuscleWidgetStateMapFlow(source = source, handler = handler) }
            .collectLatest(applier::invoke)
    }
}
