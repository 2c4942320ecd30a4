/*
 * Retries uploading a post, catching any exception from the retry, logging it with the post id and
 * showing it as an error effect.
 */
package fitness.online.app.activity.main.fragment.feed

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.extensions.coRunCatching
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.retrySendPost(
    viewModel: FeedViewModel,
    postId: Long
) {
    coRunCatching {
        viewModel.postRepository.tryReUploadPost(postId)
        // The re-upload call runs even offline; when there is no connection, the internet
        // connection error message is shown afterwards.
        if (!viewModel.networkConnectionObserver.isConnected()) {
            postSideEffect(ViewEffect.ShowMessage(TextUi.Res(R.string.error_internet_connection)))
        }
    }.onFailure { e ->
        Timber.e(e, "failed to retry sending post $postId")
        postSideEffect(ViewEffect.ShowError(e))
    }
}
