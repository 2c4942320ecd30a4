/*
 * Chooses how a subscribe row is rebound: no payloads means a full bind of the captured holder,
 * otherwise the first map payload goes to the diff function.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemSubscribeBinding

class SubscribeBindPayloadFunction(
    private val binder: AdapterDelegateViewBindingViewHolder<SubscribeDelegateItem, ItemSubscribeBinding>.() -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<SubscribeDelegateItem, ItemSubscribeBinding>
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        // Type arguments are erased, so the cast checks only for a Map; if no payload is a map,
        // for example ["x"], nothing runs.
        when {
            payloads.isEmpty() -> binder(holder)
            else -> payloads.mapNotNull { it as? Map<String, Any> }
                .firstOrNull()
                ?.let { diff -> SubscribeBindFunction.instance(holder, diff) }
        }
    }
}
