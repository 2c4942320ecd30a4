/*
 * Keeps a logged-in user's draft comment in step with the input box: blank text deletes the draft,
 * and any other text is trimmed and saved.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.core.domain.model.comment.CommentStatus
import timber.log.Timber

internal suspend fun PostViewModel.onMessageTextChanged(inputText: String) {
    if (!activeUserRepository.isActiveUserSet()) {
        Timber.w("User has not login")
        return
    }

    if (inputText.isBlank()) {
        commentsRepository.get().deletePostDraftComment(postId)
    } else {
        val text = inputText.trim()
        // Reuses the pending comment so repeated edits update one draft; the first edit builds a
        // new draft with id -1.
        val comment = pendingComment?.copy(body = text)
                ?: buildComment(-1L, text, CommentStatus.DRAFT)
        pendingComment = comment
        commentsRepository.get().saveComment(comment)
    }
}
