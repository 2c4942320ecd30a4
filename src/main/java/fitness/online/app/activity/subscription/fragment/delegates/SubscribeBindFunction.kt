/*
 * Receives the diff map that the payload function pulls from a partial update and leaves the
 * holder as it is, so such updates keep the previous full binding.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemSubscribeBinding

class SubscribeBindFunction :
    (AdapterDelegateViewBindingViewHolder<SubscribeDelegateItem, ItemSubscribeBinding>, Map<String, Any>) -> Unit {
    // Payload-only updates need no rebinding for this item
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<SubscribeDelegateItem, ItemSubscribeBinding>,
        diff: Map<String, Any>
    ) {
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every holder.
         */
        val instance = SubscribeBindFunction()
    }
}
