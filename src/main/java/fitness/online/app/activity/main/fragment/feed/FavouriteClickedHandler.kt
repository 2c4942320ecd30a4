/*
 * Sets a post's favourite status to the given flag through the repository and handles failures. A
 * 404 ApiException is only logged, so the user sees no error for it. Any other failure is logged
 * and sent as a ShowError side effect.
 */
package fitness.online.app.activity.main.fragment.feed

import fitness.online.app.util.exception.ApiException
import fitness.online.app.util.exception.is404
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal class FavouriteClickedHandler(
    private val model: FeedViewModel,
    private val postId: Long,
    private val favourite: Boolean
) {
    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {

        model.postRepository.switchPostFavoriteStatus(postId, favourite).onFailure { e ->
            when {
                (e is ApiException && e.is404()) -> {
                    Timber.e("User is switching FavoriteStatus non stop! check it out!")
                }
                else -> {
                    Timber.e(e, "Error on mark post as favourite")
                    syntax.postSideEffect(ViewEffect.ShowError(e))
                }
            }
        }
    }
}
