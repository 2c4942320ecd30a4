package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import fitness.online.app.databinding.ItemCourseHandbookItemSelectionBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun selectCourseHandbookDelegate(onClick: (Long) -> Unit, onSelect: (Long) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<SelectCourseHandbookDelegateItem, AdapterDelegateItem, ItemCourseHandbookItemSelectionBinding>(
        {
            binding.root.setOnClickListener { onClick(item.id) }
            // Only the id is passed. The checked state shown comes from item.isSelected on bind or
            // from the payload.
            binding.cbSelect.setOnClickListener { onSelect(item.id) }
        },
        {
            binding.tvName.text = item.name
            binding.cbSelect.isChecked = item.isSelected
        },
        { payloads ->
            SelectCourseHandbookDelegateItem.getSelectStatePayloadValue(payloads)?.let {
                // A payload without select_state leaves the row untouched, since no other field is
                // sent as a partial update.
                binding.cbSelect.isChecked = it
            }
        }
    )
