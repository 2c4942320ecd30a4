/*
 * Orbit intent body that subscribes to or unsubscribes from the view model's post, per the
 * subscribe flag, and logs a failure and emits an error effect.
 */
package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.onOnSubscribeClicked(
        viewModel: PostViewModel,
        subscribe: Boolean
) {
    val postId = viewModel.postId
    viewModel.postRepository.get().subscribeOnPost(postId, subscribe).onFailure {
        Timber.e(it, "Error on subscribe on post: $postId ${subscribe}")
        postSideEffect(ViewEffect.ShowError(it))
    }
}
