/*
 * Builds a RecyclerView adapter delegate that claims only ProgressStatsDelegateItem entries from a
 * mixed AdapterDelegateItem list and inflates ItemProgressStatsBinding for each matching row. On a
 * full bind it hands off to renderItem, an extension on the view holder.
 */
package fitness.online.app.recycler.holder.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemProgressStatsBinding
import fitness.online.app.recycler.data.commondelegateitems.ProgressStatsDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * The on check runs against each position's item to pick this delegate, and inflation passes
 * attachToRoot false because RecyclerView attaches the row view itself.
 */
fun progressStatsDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<ProgressStatsDelegateItem, AdapterDelegateItem, ItemProgressStatsBinding>(
        viewBinding = { inflater, parent -> ItemProgressStatsBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is ProgressStatsDelegateItem },
        block = {
            bind { payloads ->
                when {
                    // An empty payload list means a full bind, as for a new or recycled holder, so
                    // the whole row is rendered.
                    payloads.isEmpty() -> renderItem()
                    // Partial updates arrive as a map of changes; nothing is applied for them.
                    else -> payloads.mapNotNull { it as? Map<*, *> }.firstOrNull()?.let { }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )

/**
 * As a holder extension it can reach both the binding and the bound item.
 */
private fun AdapterDelegateViewBindingViewHolder<ProgressStatsDelegateItem, ItemProgressStatsBinding>.renderItem() {
    Unit
}
