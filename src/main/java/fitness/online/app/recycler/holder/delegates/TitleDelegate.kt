/*
 * Builds the adapter delegate for title rows, pairing TitleItemMatcher with TitleItemInflater,
 * binding clicks once per holder and sending every bind through TitlePayloadHandler.
 */
package fitness.online.app.recycler.holder.delegates

import app.recycler.delegates2.ActionFunction
import app.di.AdapterDelegateBinder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemTitleBinding
import fitness.online.app.recycler.data.commondelegateitems.TitleDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun simpleTitleDelegate(onTitleClick: (Int) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> {
    val binder = AdapterDelegateBinder(3, onTitleClick)
    val payloadFunction = ActionFunction(4)
    return adapterDelegateViewBinding<TitleDelegateItem, AdapterDelegateItem, ItemTitleBinding>(
        TitleItemInflater,
        TitleItemMatcher,
    ) {
        // Runs once for each holder when it is created, not on every rebind.
        binder(this)
        // With empty payloads the handler calls payloadFunction; otherwise only the first Map
        // payload reaches TitlePayloadNoOp.
        bind(TitlePayloadHandler(payloadFunction, this))
    }
}
