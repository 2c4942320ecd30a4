package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Deletes the post identified by [postId], shows an error on failure and closes the screen on
 * success.
 */
internal suspend fun Syntax<ViewState, SideEffect>.confirmDeletePost(viewModel: PostViewModel, postId: Long) {
    val result = viewModel.postRepository.get().deletePost(postId)
    result
        .onFailure {
            Timber.e(it, "Error on deleting post $postId")
            postSideEffect(ViewEffect.ShowError(it))
        }
    // Close only after a successful delete; on failure the screen stays open with the error shown.
    if (result.isSuccess) postSideEffect(Navigation.Close)
}
