package fitness.online.app.util.bottomSheet.selection.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemSettingsSelectionBinding
import fitness.online.app.util.bottomSheet.selection.BottomSheetSelectionItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * Only the clicked row's item id goes back; the caller works out the new checked state, and bind
 * just mirrors item.isChecked.
 */
fun simpleSelectionItemDelegate(
    onItemChecked: (Int) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<BottomSheetSelectionItem, AdapterDelegateItem, ItemSettingsSelectionBinding>(
        block = {
            binding.root.setOnClickListener {
                // The item is read at click time, not at bind time, so it is the one the holder
                // shows now; its id goes back, as the selection sheet posts ids, not positions.
                onItemChecked(item.id)
            }
        },
        bind = {
            binding.title.text = item.title
            binding.radio.isChecked = item.isSelected
        }
    )
