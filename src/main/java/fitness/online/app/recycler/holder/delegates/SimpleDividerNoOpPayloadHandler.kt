/*
 * Takes the first Map payload of a partial divider rebind and ignores it, so the row keeps its
 * height.
 */
package fitness.online.app.recycler.holder.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object SimpleDividerNoOpPayloadHandler : (AdapterDelegateViewBindingViewHolder<*, *>, Map<*, *>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, payload: Map<*, *>) {}
}
