/*
 * Combines the widget state, the markers for each period and a visibility flag into one
 * InvalidatePayload. It returns null while no period is selected.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod

internal class InvalidatePayloadCombiner {
    suspend fun combine(
        state: DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
        periodMarkers: Map<MusclesAnalyticsPeriod, List<MuscleModelMarker>>,
        visible: Boolean,
    ): DashboardMuscleAnalyticsActionHandler.InvalidatePayload? {
        // With no selected period nothing can be shown, so no payload is built.
        val selectedPeriod = state.selectedPeriod ?: return null
        // Only the selected period's markers are used. A period with no entry in the map gives an
        // empty list, and visible is sent as isMuscleMarkersEnabled.
        return DashboardMuscleAnalyticsActionHandler.InvalidatePayload(
            isWidgetEnabled = state.isMuscleWidgetEnabled,
            hasSubscriptionOrTrial = state.hasSubscriptionOrTrial,
            isMuscleMarkersEnabled = visible,
            selectedPeriod = selectedPeriod,
            markers = periodMarkers[selectedPeriod] ?: emptyList(),
            isMuscleModelInitialized = state.isMuscleModelInitialized,
        )
    }
}
