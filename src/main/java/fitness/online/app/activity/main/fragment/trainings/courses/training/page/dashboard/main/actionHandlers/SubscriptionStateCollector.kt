package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.update

/**
 * Inner flow collector that emits updated subscription state.
 */
internal class SubscriptionStateCollector(
    private val handler: DashboardMuscleAnalyticsActionHandler
) {
    /**
     * Emits updated subscription state to widget state.
     */
    suspend fun emit(hasSubscriptionOrTrial: Boolean) {
        // update retries the copy atomically, so a concurrent isEnabled change from
        // WidgetsChangedAction is kept rather than overwritten.
        handler.widgetState.update { it.copy(hasSubscriptionOrTrial = hasSubscriptionOrTrial) }
    }
}
