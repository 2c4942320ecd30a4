/*
 * Sends a dislike for one post through the repository, scoped to the current feed type. On failure
 * it logs the error and posts a ShowError side effect; success changes no state here.
 */
package fitness.online.app.activity.main.fragment.feed

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal class DislikePostClickedHandler(
    private val model: FeedViewModel,
    private val postId: Long
) {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        model.postRepository.dislikePost(postId, model.feedType)
            .onFailure { e ->
                Timber.e(e, "Error on like post: $postId")
                syntax.postSideEffect(ViewEffect.ShowError(e))
            }
    }
}
