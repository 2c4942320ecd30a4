/*
 * Gathers the blocked-user flags and ownership checks for a comment and posts them as a
 * ShowCommentMenu effect.
 */
package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onCommentMenuClicked(model: PostViewModel, commentUserId: Long, commentId: Long) {
    val isCurrentUserComment = model.activeUserRepository.isActiveUser(commentUserId)
    val flags = model.blockedUsersInteractor.get().getBlockedUserFlags(commentUserId)
    val canBlockCommentingMyPosts = !flags.blockCommentingMyPosts
    val canHideThisUserComments = !flags.hideThisUserComments
    // Blocking stays available until both flags are set, e.g. blockCommentingMyPosts true and
    // hideThisUserComments false still gives true.
    val isCommentBlockAvailable = !(flags.blockCommentingMyPosts && flags.hideThisUserComments)

    // lastCommentId is null until the header has loaded a post, which gives false.
    val isCurrentUserPost =
        model.lastCommentId?.let { model.activeUserRepository.isActiveUser(it) } ?: false

    postSideEffect(
        ViewEffect.ShowCommentMenu(commentId, commentUserId, canBlockCommentingMyPosts, canHideThisUserComments, isCommentBlockAvailable, isCurrentUserComment, isCurrentUserPost)
    )
}
