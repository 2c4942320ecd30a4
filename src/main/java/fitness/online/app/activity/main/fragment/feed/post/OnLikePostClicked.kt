/*
 * Orbit intent body that likes a post in the ALL feed through the repository; a failure is logged
 * and surfaced as an error effect.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.activity.main.fragment.feed.FeedType
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.onLikePostClicked(viewModel: PostViewModel, postId: Long) {
    viewModel.postRepository.get().likePost(postId, FeedType.ALL).onFailure {
        Timber.e(it, "Error on like post: $postId")
        postSideEffect(ViewEffect.ShowError(it))
    }
}
