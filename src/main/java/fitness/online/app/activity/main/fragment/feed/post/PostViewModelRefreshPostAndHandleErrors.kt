/*
 * Passes the caller's Orbit syntax scope straight to refreshPost to reload the post.
 */
package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun PostViewModel.refreshPostAndHandleErrors(
    syntax: Syntax<ViewState, SideEffect>
) {
    refreshPost(syntax)
}
