/*
 * Builds the adapter delegate for a selectable handbook row with a name and a checkbox. A row tap
 * and a checkbox tap report the item id through separate callbacks. A bind with no payload fills
 * the whole row; a bind with a payload updates only the checkbox.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import fitness.online.app.databinding.ItemCourseHandbookItemSelectionBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

fun selectCourseHandbookDelegate(onClick: (Long) -> Unit, onSelect: (Long) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<SelectCourseHandbookDelegateItem, AdapterDelegateItem, ItemCourseHandbookItemSelectionBinding>(
        { layoutInflater, root -> inflate(ItemCourseHandbookItemSelectionBinding::class, layoutInflater, root, false) }
    ) {
        binding.root.setOnClickListener { onClick(item.id) }
        // The checkbox has its own listener, so tapping it calls onSelect, not onClick.
        binding.cbSelect.setOnClickListener { onSelect(item.id) }
        bind { payloads ->
            if (payloads.isEmpty()) {
                binding.tvName.text = item.name
                binding.cbSelect.isChecked = item.isSelected
            } else {
                // Only the first payload is read; a non-map payload or a map without the selection
                // key leaves the row as it is.
                @Suppress("UNCHECKED_CAST")
                (payloads.firstOrNull() as? Map<String, Any>)?.let { payload ->
                    SelectCourseHandbookDelegateItem.getSelectStatePayloadValue(payload)?.let {
                        binding.cbSelect.isChecked = it
                    }
                }
            }
        }
    }
