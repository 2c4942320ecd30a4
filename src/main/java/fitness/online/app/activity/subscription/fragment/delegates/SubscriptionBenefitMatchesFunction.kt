/*
 * Decides which entries the benefit delegate handles: any SubscriptionBenefitDelegateItem,
 * whatever the list or position.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

class SubscriptionBenefitMatchesFunction :
    (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean {
    override fun invoke(item: AdapterDelegateItem, list: List<AdapterDelegateItem>, position: Int): Boolean {
        return item is SubscriptionBenefitDelegateItem
    }

    companion object {
        /**
         * Stateless, so one instance is shared.
         */
        val instance = SubscriptionBenefitMatchesFunction()
    }
}
