/*
 * Side effects that only change the view; ScrollListTop asks the list to scroll back to its top.
 */
package fitness.online.app.feature.handbook.ui.calories

sealed interface ViewEffect : SideEffect {
    data object ScrollListTop : ViewEffect
}
