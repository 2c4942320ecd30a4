/*
 * Builds the adapter delegate that shows SettingsDropDownDelegateItem rows. The first block wires
 * the row's click to the callback, and the second copies the item's two titles into the binding.
 * The item's colours, icon and isClickable are not read here.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemSettingsDropDownBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun settingsSwitchDropDownDelegate(
    onSettingsDropDownItemChecked: (Int, Any) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<SettingsDropDownDelegateItem, ItemSettingsDropDownBinding>(
        {
            // The clicked view is handed on so the caller can anchor the drop-down to it
            binding.root.setOnClickListener {
                // The callback receives the row's itemId and the clicked view, matching its (Int,
                // Any) parameters.
                onSettingsDropDownItemChecked.invoke(item.itemId, it)
            }
        },
        {
            binding.title.text = item.title
            binding.selectedItemTitle.text = item.selectedItemTitle
        }
    )
