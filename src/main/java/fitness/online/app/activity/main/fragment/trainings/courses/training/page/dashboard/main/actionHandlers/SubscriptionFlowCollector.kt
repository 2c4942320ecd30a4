package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Outer flow collector that handles subscription state collection.
 */
internal class SubscriptionFlowCollector(
    private val handler: DashboardMuscleAnalyticsActionHandler
) {
    /**
     * Collects subscription flow from interactor and delegates to inner collector.
     */
    suspend fun collect() {
        // Repeated equal values are dropped here, and collectLatest cancels an unfinished emit
        // when a newer value arrives.
        handler.trainingDashboardInteractor.observeHasSubscriptionOrTrial()
            .distinctUntilChanged()
            .collectLatest { hasSubscriptionOrTrial ->
                SubscriptionStateCollector(handler).emit(hasSubscriptionOrTrial)
            }
    }
}
