/*
 * Holds the immutable state of the muscle analytics widget row, which the delegate's bind step
 * reads to set the model view's state, markers and selected tab.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class WidgetMuscleAnalyticsModelDelegateItem(
    val selectedPeriod: MusclesAnalyticsPeriod,
    val muscleAnalyticsMarkers: List<MuscleModelMarker>,
    val isMuscleMarkersEnabled: Boolean,
    val isMuscleModelInitialized: Boolean,
) : AdapterDelegateItem {
    /**
     * Every instance of this item shares this constant id.
     */
    override val id = 1181405794L
}
