/*
 * Registers the footer row for the subscription list by pairing SubscriptionFooterDelegateItem
 * with its view binding; the bind block is empty, so no item data is written into the view.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemSubscriptionFooterBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun subscriptionFooterItemDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<SubscriptionFooterDelegateItem, ItemSubscriptionFooterBinding> {
    }
