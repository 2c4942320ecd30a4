package fitness.online.app.activity.subscription.fragment.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemSubscriptionButtonBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * Only the background is set on each bind. Click listeners are attached once per holder and read
 * item when tapped, so they follow rebinding.
 */
fun subscriptionButtonItemDelegate(
    onSubscriptionClick: (String) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<SubscriptionDelegateItem, AdapterDelegateItem, ItemSubscriptionButtonBinding>(
        bind = {
            viewBinding.containerSubscriptionButton.setBackgroundResource(item.initBackgroundDrawable)
        }
    ) {

        viewBinding.containerSubscriptionButton.setOnClickListener {
            onSubscriptionClick.invoke(item.subscriptionId)
        }

        // The image gets the same handler, so taps on it also report the subscription.
        viewBinding.imgSubscription.setOnClickListener {
            onSubscriptionClick.invoke(item.subscriptionId)
        }
    }
