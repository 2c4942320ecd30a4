/*
 * Sends the post update request; any failure is logged with the post id and shown to the view as
 * an error effect.
 */
package fitness.online.app.activity.main.fragment.editPost

import fitness.online.app.core.extensions.coRunCatching
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun EditPostViewModel.createPost(syntax: Syntax<ViewState, ViewEffect>) {
    coRunCatching {
        updatePostRequest(this, syntax)
    }.onFailure { e ->
        Timber.e(e, "Error on update post: $postId")
        syntax.postSideEffect(ViewEffect.ShowError(e))
    }
}
