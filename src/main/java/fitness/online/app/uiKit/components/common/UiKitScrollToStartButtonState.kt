/*
 * Three singleton states for a scroll-to-start button, usable in exhaustive when expressions.
 */
package fitness.online.app.uiKit.components.common

sealed interface UiKitScrollToStartButtonState {
    data object ScrollOppositeDirection : UiKitScrollToStartButtonState
    data object ScrollSameDirection : UiKitScrollToStartButtonState
    data object ScrolledToStart : UiKitScrollToStartButtonState
}
