/*
 * Handles a close click by posting the Navigation.Close side effect and leaving the view state
 * unchanged.
 */
package fitness.online.app.activity.main.fragment.feed

import org.orbitmvi.orbit.syntax.Syntax

internal class CloseClickedHandler {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        syntax.postSideEffect(Navigation.Close)
    }
}
