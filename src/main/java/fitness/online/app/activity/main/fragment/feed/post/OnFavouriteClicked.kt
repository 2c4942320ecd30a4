/*
 * Orbit intent body that sets a post's favourite status to the given flag via the repository,
 * showing an error effect if that fails.
 */
package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.onFavouriteClicked(
        viewModel: PostViewModel,
        postId: Long,
        favourite: Boolean
) {
    viewModel.postRepository.get().switchPostFavoriteStatus(postId, favourite).onFailure {
        Timber.e(it, "Error on mark post as favourite")
        postSideEffect(ViewEffect.ShowError(it))
    }
}
