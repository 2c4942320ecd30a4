/*
 * Builds the adapter delegate for title rows with a more button: TitleWithMoreItemMatcher picks
 * the items, TitleWithMoreItemInflater creates the views, and TitleWithMorePayloadHandler runs on
 * each bind.
 */
package fitness.online.app.recycler.holder.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemTitleWithMoreBinding
import fitness.online.app.recycler.data.commondelegateitems.TitleWithMoreDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import lambdas.SwitchLambda

fun titleWithMoreDelegate(onMoreClick: (() -> Unit)?): AdapterDelegate<List<AdapterDelegateItem>> {
    // One SwitchLambda is made per delegate and shared by every holder it creates; onMoreClick may
    // be null.
    val binder = SwitchLambda(15, onMoreClick)
    return adapterDelegateViewBinding<TitleWithMoreDelegateItem, AdapterDelegateItem, ItemTitleWithMoreBinding>(
        TitleWithMoreItemInflater,
        TitleWithMoreItemMatcher,
    ) {
        // Called once per created holder, before bind registers the handler.
        TitleWithMoreHolderNoOp(this)
        bind(TitleWithMorePayloadHandler(binder, this))
    }
}
