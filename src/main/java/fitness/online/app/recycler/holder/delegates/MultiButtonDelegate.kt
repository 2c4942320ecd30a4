/*
 * Builds the adapter delegate for multi-button rows. Each MultiButtonDelegateItem has its button
 * data pushed into the row's multiButton view, with one click callback shared by every button. A
 * full bind reruns the binder, while a bind with payloads leaves the view as it is.
 */
package fitness.online.app.recycler.holder.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemMultiButtonBinding
import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.recycler.data.commondelegateitems.MultiButtonDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

fun multiButtonDelegate(
    onButtonClicked: (ButtonData) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Kept as a receiver lambda so the full bind can call it with the view holder. It passes
    // item.data and onButtonClicked, so setButtons gets the same callback for every item this
    // delegate binds.
    val binder: AdapterDelegateViewBindingViewHolder<MultiButtonDelegateItem, ItemMultiButtonBinding>.() -> Unit = {
        binding.multiButton.setButtons(item.data, onButtonClicked)
    }

    return adapterDelegateViewBinding<MultiButtonDelegateItem, AdapterDelegateItem, ItemMultiButtonBinding>(
        { inflater, parent ->
            ItemMultiButtonBinding::class.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is MultiButtonDelegateItem },
        block = {
            bind { payloads ->
                if (payloads.isEmpty()) {
                    // Full bind
                    binder(this)
                } else {
                    // Only the first Map payload is looked at, and it leaves the buttons as they
                    // were.
                    val payloadsList = payloads.filterIsInstance<Map<*, *>>()
                    val payload = payloadsList.firstOrNull()
                    if (payload != null) {
                        // Partial binds
                    }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
