/*
 * Holds one blocked user as an adapter list item: name, optional avatar URL and five separate
 * block flags.
 */
package fitness.online.app.activity.main.fragment.blocked.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class BlockedUserDelegateItem(
    val userId: Long,
    val userFullName: String,
    val userAvatarUrl: String?,
    val isBlockedProfile: Boolean,
    val isBlockedMessages: Boolean,
    val isBlockedPosts: Boolean,
    val isBlockedComments: Boolean,
    val isBlockedPostComments: Boolean,
) : AdapterDelegateItem {

    /**
     * The list identity is userId, so two items for the same user share an id.
     */
    override val id: Long = userId
}
