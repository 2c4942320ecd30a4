/*
 * View-only side effect of the FAQ list; its single case scrolls the list to the top.
 */
package fitness.online.app.feature.handbook.ui.fag.list

sealed interface ViewEffect : SideEffect {

    data object ScrollListTop : ViewEffect
}
