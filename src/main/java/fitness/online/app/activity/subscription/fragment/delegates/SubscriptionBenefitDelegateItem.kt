/*
 * Holds resource ids for one benefit row and the position its click reports.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SubscriptionBenefitDelegateItem(
    val icon: Int,
    val title: Int,
    val description: Int,
    val position: Int
) : AdapterDelegateItem {
    /**
     * Two benefits with the same title share this id.
     */
    override val id: Int = title
}
