/*
 * Groups the events that act on one comment or on its author under Action, so a handler can match
 * them together as ActionComment or one case at a time.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.util.abuse.AbuseReason

sealed interface ActionComment : Action {
    data class AbuseCommentClicked(val commentId: Long, val reason: AbuseReason) :
        ActionComment

    /**
     * This case is keyed by the commenting user's id rather than a comment id, because it targets
     * the author.
     */
    data class BlockCommentingMyPosts(val commentUserId: Long) : ActionComment
    data class HideUserComments(val commentUserId: Long) : ActionComment
    data class DeleteCommentClicked(val commentId: Long) : ActionComment
    data class OnCommentMenuClicked(val authorId: Long, val commentId: Long) : ActionComment
    data class OnRetrySendCommentClicked(val commentId: Long) : ActionComment
}
