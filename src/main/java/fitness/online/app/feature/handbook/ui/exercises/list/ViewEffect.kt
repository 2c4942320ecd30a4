/*
 * View-level one-off effects, such as scrolling the list to the top.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

sealed interface ViewEffect : SideEffect {
    data object ScrollListTop : ViewEffect
}
