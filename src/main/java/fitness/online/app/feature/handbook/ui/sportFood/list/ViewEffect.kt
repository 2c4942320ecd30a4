/*
 * Side effects that change only the view, such as scrolling to the top.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

sealed interface ViewEffect : SideEffect {
    data object ScrollListTop : ViewEffect
}
