package fitness.online.app.activity.subscription.fragment.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemSubscriptionSmallHeaderBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/// SUBSCRIPTION HEADER SMALL DELEGATE ITEM ////////////////////////////////////////////////////////
fun subscriptionSmallHeaderItemDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<
        SubscriptionSmallHeaderDelegateItem,
        AdapterDelegateItem,
        ItemSubscriptionSmallHeaderBinding
        > {
    }
