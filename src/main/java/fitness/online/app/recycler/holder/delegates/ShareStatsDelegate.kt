/*
 * Builds the delegate that renders a ShareStatsDelegateItem as a label and value pair. The matcher
 * selects the item, the inflater creates the binding, and a full bind copies both strings into it;
 * payload rebinds reach a handler that does nothing.
 */
package fitness.online.app.recycler.holder.delegates

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.recycler.data.commondelegateitems.ShareStatsDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun shareStatsDelegate(): AdapterDelegate<List<AdapterDelegateItem>> {
    val initAction: AdapterDelegateViewBindingViewHolder<ShareStatsDelegateItem, ViewBinding>.() -> Unit = {}
    // The casts hold only while ShareStatsInflater returns an ItemShareStatsBinding; with any
    // other binding they throw ClassCastException.
    val bindAction: AdapterDelegateViewBindingViewHolder<ShareStatsDelegateItem, ViewBinding>.() -> Unit = {
        (binding as fitness.online.app.databinding.ItemShareStatsBinding).label.text = item.label
        (binding as fitness.online.app.databinding.ItemShareStatsBinding).value.text = item.value
    }
    return adapterDelegateViewBinding<ShareStatsDelegateItem, AdapterDelegateItem, ViewBinding>(
        ShareStatsInflater,
        ShareStatsItemMatcher,
        { parent -> LayoutInflater.from(parent.context) }
    ) {
        initAction(this)
        // Non-empty payloads skip bindAction, so a partial update leaves the label and value text
        // unchanged.
        bind { payloads ->
            if (payloads.isEmpty()) bindAction(this)
            else payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let {
                ShareStatsNoOpPayloadHandler(this, it)
            }
        }
    }
}
