/*
 * Copies the typed text into the edited post and the view state, then hands the new state to
 * updateActions.
 */
package fitness.online.app.activity.main.fragment.editPost

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun EditPostViewModel.onPostTextChanged(
    text: String,
    syntax: Syntax<ViewState, ViewEffect>
) {
    currentPost = currentPost?.copy(body = text)
    updateActions(syntax.state.copy(postText = text))
}
