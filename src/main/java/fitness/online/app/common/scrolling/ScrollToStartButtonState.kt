/*
 * Button states: scrolled to the start, scrolling toward it, or scrolling away from it.
 */
package fitness.online.app.common.scrolling

sealed class ScrollToStartButtonState {

    data object ScrolledToStart : ScrollToStartButtonState()

    data object ScrollOppositeDirection : ScrollToStartButtonState()

    data object ScrollSameDirection : ScrollToStartButtonState()
}
