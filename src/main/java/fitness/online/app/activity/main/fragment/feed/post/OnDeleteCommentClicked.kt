/*
 * Deletes a comment of the current post through the repository; a failure is logged and shown as
 * an error effect, and success posts nothing.
 */
package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.onDeleteCommentClicked(model: PostViewModel, commentId: Long) {
    model.commentsRepository.get().deleteComment(model.postId, commentId)
        .onFailure { exception ->
            Timber.e(exception, "Error on deleting comment $commentId ")
            postSideEffect(ViewEffect.ShowError(exception))
        }
}
