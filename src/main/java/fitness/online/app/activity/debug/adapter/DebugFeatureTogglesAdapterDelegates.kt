/*
 * Builds two list adapter delegates for a debug screen, one showing a boolean toggle as a switch
 * and one showing a text value with a save button. Each delegate matches its own item type,
 * inflates its own view binding and reports user edits through onChanged as the item key paired
 * with the new value. On every bind, an empty payload list triggers a full bind from the item,
 * while a non-empty list applies only its first Map payload as a partial update.
 */
package fitness.online.app.activity.debug.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemDebugToggleSwitchBinding
import fitness.online.app.databinding.ItemDebugToggleTextBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

/**
 * Reports each switch flip as the item key plus the new checked state.
 */
internal fun debugBooleanToggleDelegate(
    onChanged: (String, Boolean) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Clearing the listener before setting isChecked keeps a recycled view from reporting the
    // previous item's key with a value that came from the rebind.
    val onFullBind: AdapterDelegateViewBindingViewHolder<DebugToggleBooleanItem, ItemDebugToggleSwitchBinding>.() -> Unit = {
        binding.toggleSwitch.setOnCheckedChangeListener(null)
        binding.toggleSwitch.text = item.description
        binding.toggleSwitch.isChecked = item.value
        binding.toggleSwitch.isEnabled = item.enabled
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked -> onChanged(item.key, isChecked) }
    }
    val onInit: AdapterDelegateViewBindingViewHolder<DebugToggleBooleanItem, ItemDebugToggleSwitchBinding>.() -> Unit = {}
    val onPartialBind: AdapterDelegateViewBindingViewHolder<DebugToggleBooleanItem, ItemDebugToggleSwitchBinding>.(Map<*, *>) -> Unit = {}

    return adapterDelegateViewBinding<DebugToggleBooleanItem, AdapterDelegateItem, ItemDebugToggleSwitchBinding>(
        viewBinding = { li: LayoutInflater, vg: ViewGroup ->
            ItemDebugToggleSwitchBinding::class.inflate(li, vg, false)
        },
        on = { item, _, _ -> item is DebugToggleBooleanItem },
        block = {
            onInit()
            bind { payloads ->
                if (payloads.isEmpty()) {
                    onFullBind()
                } else {
                    // Only the first map payload is applied as a partial update
                    val changes = payloads.filterIsInstance<Map<*, *>>().firstOrNull()
                    // Payloads that hold no Map leave the view as it was.
                    if (changes != null) {
                        onPartialBind(changes)
                    }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
}

/**
 * Reports the entered text for the item's key, and sends nothing until the save button is tapped.
 */
internal fun debugTextToggleDelegate(
    onChanged: (String, String) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Runs once per view holder, so the listener is set up only at creation
    val onInit: AdapterDelegateViewBindingViewHolder<DebugToggleTextItem, ItemDebugToggleTextBinding>.() -> Unit = {
        binding.saveButton.setOnClickListener {
            // The value is read from the field at click time, so text typed but not saved is
            // replaced by item.value on the next full bind.
            onChanged(item.key, binding.valueInput.text.toString())
        }
    }
    val onFullBind: AdapterDelegateViewBindingViewHolder<DebugToggleTextItem, ItemDebugToggleTextBinding>.() -> Unit = {
        binding.titleText.text = item.description
        binding.valueInput.setText(item.value)
    }
    // A Map payload changes nothing on this row, so only full binds refresh the title and the
    // field.
    val onPartialBind: AdapterDelegateViewBindingViewHolder<DebugToggleTextItem, ItemDebugToggleTextBinding>.(Map<*, *>) -> Unit = {}

    return adapterDelegateViewBinding<DebugToggleTextItem, AdapterDelegateItem, ItemDebugToggleTextBinding>(
        viewBinding = { li: LayoutInflater, vg: ViewGroup ->
            ItemDebugToggleTextBinding::class.inflate(li, vg, false)
        },
        on = { item, _, _ -> item is DebugToggleTextItem },
        block = {
            onInit()
            bind { payloads ->
                if (payloads.isEmpty()) {
                    onFullBind()
                } else {
                    // Only the first map payload is applied as a partial update
                    val changes = payloads.filterIsInstance<Map<*, *>>().firstOrNull()
                    if (changes != null) {
                        onPartialBind(changes)
                    }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
}
