/*
 * Shows a post's menu, with its flag true only when the repository says the post is not in sending
 * status.
 */
package fitness.online.app.activity.main.fragment.feed

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onMenuClicked(
    viewModel: FeedViewModel,
    postId: Long
) {
    val isSending = viewModel.postRepository.isPostInSendingStatus(postId)

    postSideEffect(ViewEffect.ShowPostMenu(postId, !isSending))
}
