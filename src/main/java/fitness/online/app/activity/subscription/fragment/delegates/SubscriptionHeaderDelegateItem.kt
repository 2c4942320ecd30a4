/*
 * Holds the data for a header row in the subscription list, keyed by its title string resource.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import androidx.annotation.StringRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SubscriptionHeaderDelegateItem(@StringRes val headerTitleRes: Int) : AdapterDelegateItem {
    /**
     * Two headers with the same title resource get the same id.
     */
    override val id: Int = headerTitleRes
}
