/*
 * Likes a post through the repository for the current feed type; a failure is logged with the post
 * id and shown to the user as an error effect.
 */
package fitness.online.app.activity.main.fragment.feed

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.onLikePostClicked(
    viewModel: FeedViewModel,
    postId: Long
) {
    viewModel.postRepository.likePost(
        postId,
        viewModel.feedType
    ).onFailure { e ->
        Timber.e(e, "Error on like post: $postId")
        postSideEffect(ViewEffect.ShowError(e))
    }
}
