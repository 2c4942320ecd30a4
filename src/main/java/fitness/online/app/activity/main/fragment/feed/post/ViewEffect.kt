/*
 * Lists the one-off UI effects for the post screen, from menus and keyboard control to messages
 * and errors. Each is posted once as a SideEffect rather than kept in ViewState.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.core.commonUiModels.TextUi

sealed interface ViewEffect : SideEffect {

    /**
     * Carries the post's author and post ids together with the guest and hide-posts flags for the
     * post menu.
     */
    data class ShowPostMenu(
        val postAuthorId: Long,
        val postId: Long,
        val isGuestUser: Boolean,
        val shouldHidePosts: Boolean,
    ) : ViewEffect

    data class ShowSelfPostMenu(val postId: Long) : ViewEffect

    /**
     * Bundles the comment's ids with the permission and ownership flags computed when the effect
     * is posted.
     */
    data class ShowCommentMenu(
        val commentId: Long,
        val commentUserId: Long,
        val canBlockCommentingMyPosts: Boolean,
        val canHideThisUserComments: Boolean,
        val isCommentBlockAvailable: Boolean,
        val isCurrentUserComment: Boolean,
        val isCurrentUserPost: Boolean,
    ) : ViewEffect

    data object OpenKeyboard : ViewEffect

    data object CloseKeyboard : ViewEffect

    data class MessageSet(val messageText: String) : ViewEffect

    data object ShowLoginDialog : ViewEffect

    data object ShowSubscribeTooltip : ViewEffect

    data class ShowMessage(val message: TextUi) : ViewEffect

    /**
     * Holds the raw Throwable, such as one relayed from the comment-sending worker.
     */
    data class ShowError(val error: Throwable) : ViewEffect
}
