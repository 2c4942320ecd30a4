package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.core.extensions.coRunCatching
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Blocks the user [userId] from commenting on the current user's posts and shows an error on
 * failure.
 */
internal suspend fun Syntax<ViewState, SideEffect>.blockCommentingMyPost(viewModel: PostViewModel, userId: Long) {
    // Any failure of the body is logged and shown as an error effect instead of escaping the
    // intent.
    coRunCatching { blockCommentingMyPostBody(viewModel, userId) }
        .onFailure {
            Timber.e(it, "failed to block commenting my posts for user $userId")
            postSideEffect(ViewEffect.ShowError(it))
        }
}
