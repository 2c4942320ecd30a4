/*
 * Builds the list-adapter delegate that shows the muscle model view for
 * MuscleModelViewDelegateItem entries. The block lambda gives the view the shared manager and the
 * subscribe callback once for each holder. The bind lambda then pushes the current item's markers,
 * its enabled flag and its state into that same view.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.databinding.ItemMuscleModelViewBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun muscleModelViewDelegate(
    muscleModelViewManager: MuscleModelViewManager,
    onSubscribeClickListener: () -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<MuscleModelViewDelegateItem, ItemMuscleModelViewBinding>(
        block = {
            // One-time setup of the model view when the holder is created
            binding.muscleModelView.apply {
                setMuscleModelWidgetManager(muscleModelViewManager)
                setOnSubscribeClickListener(onSubscribeClickListener)
            }
        },
        bind = {
            binding.muscleModelView.apply {
                // These setters run in the bind step, so a reused holder takes on the current
                // item's values rather than those of the item it last showed.
                setMarkers(item.markers)
                setMuscleNamesEnabled(item.isMuscleMarkersEnabled)
                setState(item.muscleModelState)
            }
        }
    )
