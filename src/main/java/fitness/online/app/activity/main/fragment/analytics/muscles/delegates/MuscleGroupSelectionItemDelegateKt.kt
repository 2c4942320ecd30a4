/*
 * Builds a list adapter delegate that shows each MuscleGroupSelectionDelegateItem as a checkable
 * text view at the root and reports clicks as the item's muscle id.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemMuscleGroupSelectionBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflateDelegate

fun muscleGroupSelectionItemDelegate(onItemSelected: (Int) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateViewBinding<MuscleGroupSelectionDelegateItem, AdapterDelegateItem, ItemMuscleGroupSelectionBinding>(
    viewBinding = { inflater, parent -> inflateDelegate<ItemMuscleGroupSelectionBinding>(inflater, parent) },
    on = { item, _, _ -> item is MuscleGroupSelectionDelegateItem },
    block = {

        binding.root.setOnClickListener {
            // The listener is set once but reads item when the click happens, so it reports the
            // muscle of whichever item is bound to this view at that moment.
            onItemSelected.invoke(item.muscleId)
        }

        bind { payloads ->
            if (payloads.isEmpty()) {
                // Only a full bind with no payloads sets the text and checked state; a bind that
                // carries payloads leaves the view as it was.
                binding.root.text = item.title
                binding.root.isChecked = item.isSelected
            } else {
                // Partial updates need no extra binding
                payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { }
            }
        }
    }
)
