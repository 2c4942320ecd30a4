/*
 * Holds muscle-model widget state: marker lists for each analytics period, the selected period,
 * the view state, and whether markers are enabled.
 */
package fitness.online.app.recycler.data.dashboard

import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.view.widget.MuscleModelView

/**
 * As a data class, equality compares all four fields, including the nested map and lists.
 */
data class WidgetMuscleAnalyticsModelData(
    val muscleAnalyticsMarkers: Map<MusclesAnalyticsPeriod, List<MuscleModelMarker>>,
    val selectedPeriod: MusclesAnalyticsPeriod,
    val muscleModelViewState: MuscleModelView.State,
    val isMuscleMarkersEnabled: Boolean
)
