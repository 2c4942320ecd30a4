package fitness.online.app.activity.main.fragment.editPost

import fitness.online.app.core.extensions.coRunCatching
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

private suspend fun Syntax<ViewState, SideEffect>.updatePost(vm: EditPostViewModel) {
    // The loading flag is cleared on both success and failure, because coRunCatching catches the error.
    reduce { state.copy(loading = true) }
    coRunCatching {
        // A null post is reported through ShowError. Close is posted only after the update
        // succeeds.
        val post = vm.currentPost
            ?: throw IllegalArgumentException("Post should not be null!")
        vm.composePostInteractor.updatePost(post)
        postSideEffect(Navigation.Close)
    }.onFailure {
        Timber.e(it, "Error on update post: ${vm.postId}")
        postSideEffect(
            ViewEffect.ShowError(it)
        )
    }
    reduce { state.copy(loading = false) }
}
