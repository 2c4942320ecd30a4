/*
 * A tap on the message blocker only asks the view to show the login dialog.
 */
package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onMessageBlockerClick() {
    postSideEffect(ViewEffect.ShowLoginDialog)
}
