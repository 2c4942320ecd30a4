/*
 * Receives the diff map from a partial update of a benefit row and does nothing with it, so the
 * icon, title and description keep their last full bind.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemSubscriptionBenefitBinding

class SubscriptionBenefitBindFunction :
    (AdapterDelegateViewBindingViewHolder<SubscriptionBenefitDelegateItem, ItemSubscriptionBenefitBinding>, Map<String, Any>) -> Unit {
    // Payload-only updates need no rebinding for this item
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<SubscriptionBenefitDelegateItem, ItemSubscriptionBenefitBinding>,
        diff: Map<String, Any>
    ) {
    }

    companion object {
        /**
         * Stateless, so one instance is shared.
         */
        val instance = SubscriptionBenefitBindFunction()
    }
}
