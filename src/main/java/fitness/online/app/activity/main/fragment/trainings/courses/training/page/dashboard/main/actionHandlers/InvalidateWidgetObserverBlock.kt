/*
 * Runs the widget recalculation collector only while the Orbit container has subscribers,
 * restarting it on each resubscription.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun DashboardMuscleAnalyticsActionHandler.invalidateWidgetObserverBlock(
    syntax: Syntax<*, *>
) = syntax.repeatOnSubscription {
    invalidateWidgetCollectBlock()
}
