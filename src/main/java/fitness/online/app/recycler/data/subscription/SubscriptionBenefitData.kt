/*
 * Benefit row with Int icon, title and description values, plus a listener typed to this row.
 */
package fitness.online.app.recycler.data.subscription

import fitness.online.app.recycler.item.ClickListener

data class SubscriptionBenefitData(
        val icon: Int,
        val title: Int,
        val description: Int,
        val listener: ClickListener<SubscriptionBenefitData>
)
