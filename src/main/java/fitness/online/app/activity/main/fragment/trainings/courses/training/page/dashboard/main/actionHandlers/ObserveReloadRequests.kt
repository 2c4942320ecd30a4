/*
 * Reloads muscle markers when the refresh counter rises above the last successfully reloaded value
 * while all-courses data is enabled. collectLatest cancels a reload that is still running when a
 * newer emission arrives.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<*, *>.observeReloadRequests(
    handler: DashboardMuscleAnalyticsActionHandler
) {
    var lastReloadTime = 0L

    combine(
        handler.refreshCounter,
        handler.allCoursesDataEnabled
    ) { counter, enabled ->
        counter to(enabled && counter > lastReloadTime)
    }.filter { it.second }.collectLatest { (markersCount, _) ->
        val success = handler.reloadMarkersInternal()

        // Only a success advances the mark, so if the reload for counter 3 fails the mark stays
        // lower and counter 3 is tried again on the next emission.
        if (success) {
            lastReloadTime = markersCount
        }
    }
}
