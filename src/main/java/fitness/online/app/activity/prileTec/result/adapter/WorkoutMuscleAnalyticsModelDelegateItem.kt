/*
 * Adapter item for the muscle model row: the model state, its markers and the marker toggle. As a
 * data class, two items are equal when all four values match.
 */
package fitness.online.app.activity.prileTec.result.adapter

import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.widget.MuscleModelView

data class WorkoutMuscleAnalyticsModelDelegateItem(
    val muscleModelState: MuscleModelView.State,
    val muscleModelMarkers: List<MuscleModelMarker>,
    val isMuscleMarkersEnabled: Boolean,
    override val id: String,
) : AdapterDelegateItem
