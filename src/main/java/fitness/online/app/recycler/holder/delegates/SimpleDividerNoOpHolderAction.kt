/*
 * Runs when a divider view holder is created and leaves it unchanged, so no setup happens there.
 */
package fitness.online.app.recycler.holder.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object SimpleDividerNoOpHolderAction : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {}
}
