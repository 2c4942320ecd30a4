/*
 * One-off effects that change the view without navigating, such as scrolling the list to its top.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

sealed interface ViewEffect : SideEffect {

    data object ScrollListTop : ViewEffect
}
