/*
 * Builds a list adapter delegate that draws the muscle-selection hint row for
 * MuscleGroupFilterDelegateItem entries. The click listener is attached once, when the view holder
 * is created. Each full bind formats the hint string with the item's selected muscle value and
 * sets or clears a lock icon.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import fitness.online.app.R
import fitness.online.app.databinding.ItemMuscleGroupOpenSelectionBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun muscleGroupFilterItemDelegate(
    onFilterClicked: () -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    return adapterDelegateViewBinding<MuscleGroupFilterDelegateItem, AdapterDelegateItem, ItemMuscleGroupOpenSelectionBinding>(
        viewBinding = { inflater, parent ->
            ItemMuscleGroupOpenSelectionBinding.inflate(inflater, parent, false)
        },
    ) {
        binding.tv.setOnClickListener { onFilterClicked() }

        bind { payloads ->
            // Payload updates change nothing here; only a full bind refreshes the views.
            if (payloads.isEmpty()) {
                binding.tv.setHtmlText(
                    context.getString(R.string.gym_muscle_selection_hint, item.selectedMuscleValue),
                )
                // Resource id 0 leaves a drawable slot empty, so only the end slot can hold the
                // lock, and it is cleared when showLockIcon is false.
                binding.tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (item.showLockIcon) R.drawable.ic_lock_24 else 0, 0)
            }
        }
    }
}
