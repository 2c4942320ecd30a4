/*
 * A cold flow that turns each previous/current state pair from source into a markers update
 * decision by collecting source through a MuscleWidgetStateMapCollector that wraps the downstream
 * collector.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MuscleWidgetStateMapFlow(
    private val source: Flow<
        Pair<
            DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
            DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
        >,
    >,
    private val handler: DashboardMuscleAnalyticsActionHandler,
) : Flow<DashboardMuscleAnalyticsActionHandler.MarkersUpdateDecision> {

    override suspend fun collect(
        collector: FlowCollector<DashboardMuscleAnalyticsActionHandler.MarkersUpdateDecision>,
    ) {
        // Each collect call starts a fresh collection of source, so separate collectors share
        // nothing.
        source.collect(
            MuscleWidgetStateMapCollector(
                downstream = collector,
                handler = handler,
            ),
        )
    }
}
