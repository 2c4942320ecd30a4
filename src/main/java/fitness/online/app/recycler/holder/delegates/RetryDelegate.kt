/*
 * Builds a RecyclerView adapter delegate for RetryDelegateItem rows, inflating ItemRetryBinding
 * through inflateDelegate. Each created holder wires a row click to the onRetryClick callback, and
 * a full bind hands off to renderItem.
 */
package fitness.online.app.recycler.holder.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemRetryBinding
import fitness.online.app.recycler.data.commondelegateitems.RetryDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflateDelegate

/**
 * The callback takes no arguments, so every retry row calls the same onRetryClick without knowing
 * which item was tapped.
 */
fun retryDelegate(
    onRetryClick: () -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<RetryDelegateItem, AdapterDelegateItem, ItemRetryBinding>(
        viewBinding = ::inflateDelegate,
        on = { item, _, _ -> item is RetryDelegateItem },
        block = {
            binding.root.setOnClickListener { onRetryClick() }
            bind { payloads ->
                when {
                    // An empty payload list means a full bind, so the whole row is rendered.
                    payloads.isEmpty() -> renderItem()
                    // Partial updates arrive as a map of changes; nothing is applied for them.
                    else -> payloads.mapNotNull { it as? Map<*, *> }.firstOrNull()?.let { }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )

private fun AdapterDelegateViewBindingViewHolder<RetryDelegateItem, ItemRetryBinding>.renderItem() {
    Unit
}
