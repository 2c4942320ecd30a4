/*
 * Asks the comments repository to resend a comment by id, then warns when offline; exceptions
 * reach the caller, which wraps this call in coRunCatching.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun PostViewModel.retrySendCommentInner(
    syntax: Syntax<ViewState, SideEffect>,
    commentId: Long
) {
    commentsRepository.get().tryResendComment(commentId)
    if (!networkConnectionObserver.isConnected()) {
        syntax.postSideEffect(ViewEffect.ShowMessage(TextUi.Res(R.string.error_internet_connection)))
    }
}
