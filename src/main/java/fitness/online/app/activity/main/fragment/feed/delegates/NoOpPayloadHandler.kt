/*
 * Takes a view holder and a map payload and does nothing, so partial updates leave the bound views
 * as they are.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object NoOpPayloadHandler : (AdapterDelegateViewBindingViewHolder<*, *>, Map<*, *>) -> Unit by ({ _: AdapterDelegateViewBindingViewHolder<*, *>, _: Map<*, *> ->

})
