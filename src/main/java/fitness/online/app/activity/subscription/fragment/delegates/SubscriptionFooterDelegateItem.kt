/*
 * Holds a footer row built from one string resource, which also serves as its list id.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import androidx.annotation.StringRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SubscriptionFooterDelegateItem(
    @StringRes val textRes: Int
) : AdapterDelegateItem {

    override val id = textRes
}
