package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Outer-level action that observes subscription/trial state and delegates to inner collectors.
 */
internal class ObserveSubscriptionStateAction(
    private val handler: DashboardMuscleAnalyticsActionHandler
) {
    /**
     * Performs subscription observation by creating and executing SubscriptionFlowCollector.
     */
    suspend fun perform(syntax: Syntax<*, *>) {
        // Collection runs only while the container has subscribers and restarts when one
        // subscribes again, so no flow is kept alive unobserved.
        syntax.repeatOnSubscription {
            SubscriptionFlowCollector(handler).collect()
        }
    }
}
