/*
 * Registers the header row for the subscription list, pairing SubscriptionHeaderDelegateItem with
 * its view binding and filling in the title on each bind.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemSubscriptionHeaderBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun subscriptionHeaderItemDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<SubscriptionHeaderDelegateItem, ItemSubscriptionHeaderBinding> {
        // The text view's own context turns the resource id into text, so the delegate needs no
        // context passed in.
        binding.textTitle.text = binding.textTitle.context.getString(item.headerTitleRes)
    }
