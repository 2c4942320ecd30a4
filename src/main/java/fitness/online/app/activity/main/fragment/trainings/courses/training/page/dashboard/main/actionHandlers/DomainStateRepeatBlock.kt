/*
 * Runs the domain-state collection inside an Orbit intent so it runs only while the container has
 * subscribers, and starts it again on each resubscription.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import org.orbitmvi.orbit.syntax.Syntax

internal class DomainStateRepeatBlock(
    private val handler: DashboardMuscleAnalyticsActionHandler,
) {

    suspend operator fun Syntax<DashboardMuscleAnalyticsState, *>.invoke() {
        repeatOnSubscription {
            DomainStateLatestAction(handler)()
        }
    }
}
