/*
 * Holds what one subscribe row shows: text, an image resource and its visibility, and top and
 * bottom padding in pixels.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SubscribeDelegateItem(
    override val id: String,
    val description: String,
    val imageResId: Int,
    val isImageVisible: Boolean,
    val paddingTop: Int,
    val paddingBottom: Int,
) : AdapterDelegateItem
