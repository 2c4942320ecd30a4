/*
 * Builds an adapter delegate for MuscleGroupPercentagesDelegateItem rows. One click listener on
 * the whole row calls back without passing the item. Each full bind applies the background and
 * lock flags, fills the parent group view, then maps child entries onto the container's existing
 * child views by position.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import androidx.core.view.children
import androidx.core.view.isVisible

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import fitness.online.app.databinding.ViewMuscleTabMusclePercentageContainerBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun muscleGroupPercentagesItemDelegate(
    onMuscleGroupClicked: () -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    return adapterDelegateViewBinding<
        MuscleGroupPercentagesDelegateItem,
        AdapterDelegateItem,
        ViewMuscleTabMusclePercentageContainerBinding,
        >(
        viewBinding = { inflater, parent ->
            ViewMuscleTabMusclePercentageContainerBinding.inflate(inflater, parent, false)
        }
    ) {
        binding.root.setOnClickListener { onMuscleGroupClicked() }

        bind { payloads ->
            // Payload updates change nothing here; only a full bind refreshes the views.
            if (payloads.isEmpty()) {
                binding.showBackground(item.showBackground)
                binding.showLock(item.showLockIcon)
                binding.muscleGroup.setMuscleGroupPercentage(item = item.muscleGroup)
                // The layout fixes how many child views exist, so entries past that count are
                // never shown and views past the list are hidden; with three views and two
                // entries, views 0 and 1 are shown and view 2 is hidden.
                binding.muscleGroupChildren.children.forEachIndexed { index, view ->
                    view.isVisible = index in item.muscleGroupChildren.indices
                    view.setMuscleGroupPercentage(
                        item = item.muscleGroupChildren.getOrNull(index) ?: return@forEachIndexed
                    )
                }
            }
        }
    }
}
