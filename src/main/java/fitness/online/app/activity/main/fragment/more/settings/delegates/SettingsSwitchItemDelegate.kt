/*
 * Builds the list delegate for settings rows with a switch. The matcher claims
 * SettingsSwitchDelegateItem entries and the inflater creates the binding. The payload handler
 * runs the full bind only when no payloads arrive, so every full bind resets the title, the
 * checked state and the toggle listener.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemSettingsSwitchBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun settingsSwitchItemDelegate(
    onSettingsItemChecked: (Int, Boolean) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Full bind, used when there are no payloads
    val onBind: AdapterDelegateViewBindingViewHolder<SettingsSwitchDelegateItem, ItemSettingsSwitchBinding>.() -> Unit = {
        binding.title.text = item.title
        binding.switchItem.setOnCheckedChangeListener(null)
        binding.switchItem.isChecked = item.isChecked
        binding.switchItem.setOnCheckedChangeListener { _, isChecked -> onSettingsItemChecked(item.id, isChecked) }
    }
    // The creation step is a no-op here, because all listener wiring happens in the full bind.
    return adapterDelegateViewBinding<SettingsSwitchDelegateItem, AdapterDelegateItem, ItemSettingsSwitchBinding>(
        SettingsSwitchInflater,
        SettingsSwitchMatcher,
        block = {
            SettingsSwitchHolderNoOp(this)
            bind(SettingsSwitchPayloadHandler(onBind, this))
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
}
