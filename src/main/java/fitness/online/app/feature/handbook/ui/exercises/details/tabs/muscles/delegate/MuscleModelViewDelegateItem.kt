/*
 * Holds the markers, the flag and the view state for one muscle model row, which the delegate's
 * bind step passes to the view.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.delegate

import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.widget.MuscleModelView
import kotlin.reflect.KClass

data class MuscleModelViewDelegateItem(
    val markers: List<MuscleModelMarker>,
    val isMuscleMarkersEnabled: Boolean,
    val muscleModelState: MuscleModelView.State
) : AdapterDelegateItem {
    /**
     * The id is the class itself, so every instance of this item has the same id.
     */
    override val id: KClass<MuscleModelViewDelegateItem> = MuscleModelViewDelegateItem::class
}
