package fitness.online.app.util.bottomSheet.selection.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemSettingsSelectionBinding
import fitness.online.app.util.bottomSheet.selection.BottomSheetSelectionItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * Only the clicked row's index goes back; the caller works out the new checked state, and bind
 * just mirrors item.isChecked.
 */
fun simpleSelectionItemDelegate(
    onItemChecked: (Int) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<BottomSheetSelectionItem, AdapterDelegateItem, ItemSettingsSelectionBinding>(
        setup = {
            binding.root.setOnClickListener {
                // The position is read at click time, not at bind time, so it reflects where the
                // holder is now.
                onItemChecked(bindingAdapterPosition)
            }
        },
        bind = {
            binding.title.text = item.title
            binding.radio.isChecked = item.isChecked
        }
    )
