/*
 * Pairs a user with five mutable block flags that a list row can toggle in place.
 */
package fitness.online.app.recycler.data

import fitness.online.app.model.pojo.legacy.common.user.User

data class BlockedUserData(
        val user: User,
        var isBlockedProfile: Boolean,
        var isBlockedMessages: Boolean,
        var isBlockedPosts: Boolean,
        var isBlockedComments: Boolean,
        var isBlockedPostComments: Boolean
)
