/*
 * Asks the post model to hide every post by the given user; on success the screen closes, and on
 * failure the error is logged and shown.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.core.extensions.coRunCatching
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.hideUserPostsAction(
    model: PostViewModel,
    userId: Long,
) {
    coRunCatching {
        model.hideUserPostsRequest(userId)
    }.onSuccess {
        // Closing only after success keeps the screen open so the error can be shown instead.
        postSideEffect(Navigation.Close)
    }.onFailure {
        Timber.e(it, "failed to hide user $userId posts")
        postSideEffect(ViewEffect.ShowError(it))
    }
}
