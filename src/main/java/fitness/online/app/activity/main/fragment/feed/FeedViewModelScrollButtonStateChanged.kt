/*
 * Copies the new scroll-to-start button state into the view state's fabState field.
 */
package fitness.online.app.activity.main.fragment.feed

import fitness.online.app.common.scrolling.ScrollToStartButtonState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.scrollButtonStateChanged(
    scrollState: ScrollToStartButtonState
) {
    reduce { state.copy(fabState = scrollState) }
}
