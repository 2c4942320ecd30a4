/*
 * Turns a markers update decision into side effects on the handler's shared state: it can empty
 * the per-period marker map and bump a refresh counter.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.update

internal fun interface MarkersUpdateApplier {

    /**
     * Side-effect боковые эффекты маркеров внутри handler (markersByPeriod / refreshCounter).
     */
    operator fun invoke(decision: DashboardMuscleAnalyticsActionHandler.MarkersUpdateDecision)

    companion object {

        fun fromHandler(handler: DashboardMuscleAnalyticsActionHandler): MarkersUpdateApplier =
            MarkersUpdateApplier { decision ->
                if (decision.shouldClearMarkers) {
                    handler.markersByPeriod.value = emptyMap()
                }
                if (decision.shouldReloadMarkers) {
                    // Each bump is a new number, so the counter changes even when all other inputs
                    // are equal.
                    handler.refreshCounter.update { it + 1 }
                }
            }
    }
}
