/*
 * Groups the events that act on a post under Action. Each carries the post id, except
 * HideUsersPostsClicked, which carries the author's user id instead.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.util.abuse.AbuseReason

sealed interface ActionPost : Action {
    data class ReactionClicked(val postId: Long, val isLike: Boolean) : ActionPost
    data class FavouriteClicked(val postId: Long, val isFavoriteChecked: Boolean) : ActionPost
    data class AbusePostClicked(val postId: Long, val reason: AbuseReason) : ActionPost
    data class HideUsersPostsClicked(val postUserId: Long) : ActionPost
    data class DeletePostClicked(val postId: Long) : ActionPost
}
