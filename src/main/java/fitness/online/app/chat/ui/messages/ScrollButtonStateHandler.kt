/*
 * Copies the held scroll-to-start button state into the screen's view state through an Orbit
 * reduce.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.common.scrolling.ScrollToStartButtonState
import org.orbitmvi.orbit.syntax.Syntax

class ScrollButtonStateHandler(
    private val state: ScrollToStartButtonState,
) {
    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) = with(syntax) {
        // Inside reduce, state is the current ViewState, so the held button state needs the
        // qualified reference.
        reduce { state.copy(fabState = this@ScrollButtonStateHandler.state) }
    }
}
