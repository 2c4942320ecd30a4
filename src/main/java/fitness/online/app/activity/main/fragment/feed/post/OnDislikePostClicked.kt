/*
 * Orbit intent body that dislikes a post in the ALL feed through the repository and, on failure,
 * logs it and shows an error effect.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.activity.main.fragment.feed.FeedType
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.onDislikePostClicked(viewModel: PostViewModel, postId: Long) {
    viewModel.postRepository.get().dislikePost(postId, FeedType.ALL).onFailure {
        Timber.e(it, "Error on like post: $postId")
        postSideEffect(ViewEffect.ShowError(it))
    }
}
