/*
 * Holds the data for a smaller header row, with its id taken straight from the header string
 * resource.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import androidx.annotation.StringRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SubscriptionSmallHeaderDelegateItem(@StringRes val header: Int) : AdapterDelegateItem {
    override val id: Int = header
}
