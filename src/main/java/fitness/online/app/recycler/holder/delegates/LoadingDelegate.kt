package fitness.online.app.recycler.holder.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemLoadingBinding
import fitness.online.app.recycler.data.commondelegateitems.LoadingDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

/**
 * Claims only LoadingDelegateItem entries; the row has no data to bind, so both bind branches do
 * nothing.
 */
fun loadingDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<LoadingDelegateItem, AdapterDelegateItem, ItemLoadingBinding>(
        { inflater, parent ->
            ItemLoadingBinding::class.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is LoadingDelegateItem },
        block = {
            bind { payloads ->
                if (payloads.isEmpty()) {
                    // Full bind
                } else {
                    // Only Map payloads count; the first one is used and any others are ignored.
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
