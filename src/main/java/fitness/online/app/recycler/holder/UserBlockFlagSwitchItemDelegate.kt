package fitness.online.app.recycler.holder

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemUserBlockSwitchBinding
import fitness.online.app.util.extensions.setSafeCheckedChangeListener
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * A block flag switch; [onCheckedChanged] gets the row's type and the value the user set.
 */
fun userBlockFlagSwitchItem(
    onCheckedChanged: (type: UserBlockFlagSwitchType, isChecked: Boolean) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<UserBlockFlagSwitchDelegateItem, AdapterDelegateItem, ItemUserBlockSwitchBinding>(
        bind = {
            binding.root.isEnabled = item.enabled
            binding.icon.setImageResource(item.iconRes)
            binding.title.setText(item.title)
            binding.switchView.isEnabled = item.enabled
            // The type is read when the switch changes, so a recycled row reports its current item.
            binding.switchView.setSafeCheckedChangeListener(item.isChecked) { checked ->
                onCheckedChanged(item.type, checked)
            }
        },
    )
