/*
 * Builds the delegate for a SimpleDividerDelegateItem, a divider row whose height is set to one
 * density-independent pixel on each full bind. Matching, inflation and creation-time setup come
 * from separate objects, and payload rebinds change nothing.
 */
package fitness.online.app.recycler.holder.delegates

import android.content.res.Resources
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.recycler.data.commondelegateitems.SimpleDividerDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun simpleDividerDelegate(): AdapterDelegate<List<AdapterDelegateItem>> {
    // 1dp converted to pixels
    val dividerHeight = (1 * Resources.getSystem().displayMetrics.density).toInt()
    // Uses the system display metrics and truncates: at density 2.75 the height is 2 px; a null
    // layoutParams leaves the height as inflated.
    val bindAction: AdapterDelegateViewBindingViewHolder<SimpleDividerDelegateItem, ViewBinding>.() -> Unit = {
        binding.root.layoutParams?.height = dividerHeight
    }
    return adapterDelegateViewBinding<SimpleDividerDelegateItem, AdapterDelegateItem, ViewBinding>(
        SimpleDividerInflater,
        SimpleDividerItemMatcher,
        { parent -> LayoutInflater.from(parent.context) }
    ) {
        SimpleDividerNoOpHolderAction(this)
        // Only a bind with no payloads resizes the row.
        bind { payloads ->
            if (payloads.isEmpty()) bindAction(this)
            else payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let {
                SimpleDividerNoOpPayloadHandler(this, it)
            }
        }
    }
}
