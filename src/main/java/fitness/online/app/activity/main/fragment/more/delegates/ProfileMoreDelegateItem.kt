/*
 * Data for the profile row in the "more" list: a user avatar URL and whether a notification marker
 * shows.
 */
package fitness.online.app.activity.main.fragment.more.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ProfileMoreDelegateItem(
    val itemId: Int,
    val userAvatarUrl: String?,
    val isNotificationVisible: Boolean
) : AdapterDelegateItem {

    /**
     * The avatar URL serves as the id when present; if it is null the id falls back to the item id
     * as text, so itemId 5 gives "5".
     */
    override val id: String = userAvatarUrl ?: itemId.toString()
}
