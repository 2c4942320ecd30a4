/*
 * Carries the data that one subscription button row is bound from, and uses subscriptionId as its
 * list id.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import androidx.annotation.DrawableRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SubscriptionDelegateItem(
    val subscriptionId: String,
    val title: String,
    val subtitle: String?,
    val price: String?,
    val badge: CharSequence?,
    val type: String?,
    val isOwned: Boolean,
    @DrawableRes val initBackgroundDrawable: Int
) : AdapterDelegateItem {

    override val id = subscriptionId

    /**
     * Builds a plain row with subtitle, price and badge set to null and isOwned set to false, so
     * the button delegate hides the subtitle and badge views.
     */
    constructor(subscriptionId: String, @DrawableRes initBackgroundDrawable: Int, title: String, type: String?): this(subscriptionId, title, null, null,null, type,false, initBackgroundDrawable)
}
