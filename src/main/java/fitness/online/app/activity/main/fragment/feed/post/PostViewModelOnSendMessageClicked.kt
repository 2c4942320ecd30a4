/*
 * Sends a comment from the post screen for a logged-in user only: it clears the stored draft,
 * saves the trimmed text as a new comment, then empties the input and hides the keyboard.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.emptyString
import timber.log.Timber

internal fun PostViewModel.onSendMessageClicked(
    message: String
) = intent {
    if (!activeUserRepository.isActiveUserSet()) {
        Timber.w("User is not logged in")
        return@intent
    }

    commentsRepository.get().deletePostDraftComment(postId)
    pendingComment = null

    commentsRepository.get().saveComment(
        sendNewComment(
            message.trim()
        )
    )
    // The comment is already saved, so going offline only adds a warning and the input is still
    // cleared.
    if (!networkConnectionObserver.isConnected()) {
        postSideEffect(ViewEffect.ShowMessage(TextUi.Res(R.string.error_internet_connection)))
    }

    postSideEffect(ViewEffect.MessageSet(emptyString()))
    postSideEffect(ViewEffect.CloseKeyboard)
}
