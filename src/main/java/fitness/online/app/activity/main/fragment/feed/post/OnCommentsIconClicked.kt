/*
 * On a tap of the comments icon, asks the view to open the keyboard, unless commenting isn't
 * allowed or the user is a guest.
 */
package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onCommentsIconClicked() {
    if (!state.isAllowedToComment || state.isGuestUser)
        return
    postSideEffect(ViewEffect.OpenKeyboard)
}
