/*
 * Chooses how a benefit row is rebound: an empty payload list runs the full binder on the captured
 * holder, otherwise the first Map payload goes to the diff function.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemSubscriptionBenefitBinding

class SubscriptionBenefitBindPayloadFunction(
    private val binder: AdapterDelegateViewBindingViewHolder<SubscriptionBenefitDelegateItem, ItemSubscriptionBenefitBinding>.() -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<SubscriptionBenefitDelegateItem, ItemSubscriptionBenefitBinding>
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        when {
            // Because of erasure the cast tests only for a Map; payloads such as [1, "x"] hold no
            // map, so no rebind happens.
            payloads.isEmpty() -> binder(holder)
            else -> payloads.mapNotNull { it as? Map<String, Any> }
                .firstOrNull()
                ?.let { diff -> SubscriptionBenefitBindFunction.instance(holder, diff) }
        }
    }
}
