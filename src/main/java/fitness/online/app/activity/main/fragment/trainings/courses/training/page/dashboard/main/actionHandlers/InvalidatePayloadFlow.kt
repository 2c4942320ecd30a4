/*
 * Turns a flow of optional payloads into a flow of payloads. Each collection collects the source
 * again, and order and completion pass through unchanged.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-null payloads of the source flow.
internal class InvalidatePayloadFlow(
    private val source: Flow<DashboardMuscleAnalyticsActionHandler.InvalidatePayload?>,
) : Flow<DashboardMuscleAnalyticsActionHandler.InvalidatePayload> {
    override suspend fun collect(
        collector: FlowCollector<DashboardMuscleAnalyticsActionHandler.InvalidatePayload>,
    ) {
        // A null is skipped and does not end the flow, so the next non-null payload still reaches
        // the collector.
        source.collect { payload ->
            if (payload != null) {
                collector.emit(payload)
            }
        }
    }
}
