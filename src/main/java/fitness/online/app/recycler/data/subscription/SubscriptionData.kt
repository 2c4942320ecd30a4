/*
 * Subscription offer row keyed by subscriptionId, where only title and listener must be given.
 */
package fitness.online.app.recycler.data.subscription

import fitness.online.app.R
import fitness.online.app.recycler.item.ClickListener

data class SubscriptionData(
        val subscriptionId: String,
        val title: String,
        val subtitle: String? = null,
        val price: String? = null,
        val badge: CharSequence? = null,
        val type: String? = null,
        val isOwned: Boolean = false,
        val initBackgroundDrawable: Int = R.drawable.green_button_bg_selector,
        val listener: ClickListener<SubscriptionData>
)
