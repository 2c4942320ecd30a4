/*
 * Takes the first Map payload of a partial share stats rebind and ignores it, so the row stays
 * unchanged.
 */
package fitness.online.app.recycler.holder.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object ShareStatsNoOpPayloadHandler : (AdapterDelegateViewBindingViewHolder<*, *>, Map<*, *>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, payload: Map<*, *>) {}
}
