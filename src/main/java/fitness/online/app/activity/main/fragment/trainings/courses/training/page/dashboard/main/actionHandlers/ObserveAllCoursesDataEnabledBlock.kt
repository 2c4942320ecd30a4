/*
 * Keeps the all-courses-data collector running only while the Orbit container has subscribers,
 * restarting it on resubscription.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun DashboardMuscleAnalyticsActionHandler.observeAllCoursesDataEnabledBlock(
    syntax: Syntax<*, *>
) = syntax.repeatOnSubscription {
    observeAllCoursesDataEnabledCollectBlock()
}
