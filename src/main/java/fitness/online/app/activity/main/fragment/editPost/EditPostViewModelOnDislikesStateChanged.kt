/*
 * Copies the dislike flag into both the edited post and the view state, then hands the new state
 * to updateActions.
 */
package fitness.online.app.activity.main.fragment.editPost

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun EditPostViewModel.onDislikesStateChanged(
    dislikesEnabled: Boolean,
    syntax: Syntax<ViewState, ViewEffect>
) {
    currentPost = currentPost?.copy(hasDislike = dislikesEnabled)
    updateActions(syntax.state.copy(dislikesEnabled = dislikesEnabled))
}
