/*
 * Builds the list delegate for plain settings rows. The matcher claims SettingsSimpleDelegateItem
 * entries and the inflater creates the binding. The setup block wires a click listener, then
 * registers a payload handler that runs the title bind only when no payloads arrive.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemSettingsSimpleBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * The caller receives the clicked row's item id and decides what the row does.
 */
fun settingsSimpleItemDelegate(
    onSettingsItemClick: (Int) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Runs once when the view holder is created
    val onCreate: AdapterDelegateViewBindingViewHolder<SettingsSimpleDelegateItem, ItemSettingsSimpleBinding>.() -> Unit = {
        itemView.setOnClickListener { onSettingsItemClick(item.id) }
    }
    // Full bind, used when there are no payloads
    val onBind: AdapterDelegateViewBindingViewHolder<SettingsSimpleDelegateItem, ItemSettingsSimpleBinding>.() -> Unit = {
        binding.title.text = item.title
    }
    // onCreate runs inside block before bind, so each holder gets its listener once. The inflater
    // comes from the parent's context.
    return adapterDelegateViewBinding<SettingsSimpleDelegateItem, AdapterDelegateItem, ItemSettingsSimpleBinding>(
        SettingsSimpleInflater,
        SettingsSimpleMatcher,
        block = {
            onCreate(this)
            bind(SettingsSimplePayloadHandler(onBind, this))
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
}
