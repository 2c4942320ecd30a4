/*
 * Retries sending a comment by its id inside an Orbit intent; any thrown error is logged and shown
 * to the user as an error effect.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.core.extensions.coRunCatching
import timber.log.Timber

internal fun PostViewModel.retrySendComment(
    commentId: Long
) = intent {
    coRunCatching { retrySendCommentInner(this, commentId) }
        .onFailure { error ->
            Timber.e(error, "failed to retry commenting comment $commentId")
            postSideEffect(ViewEffect.ShowError(error))
        }
}
