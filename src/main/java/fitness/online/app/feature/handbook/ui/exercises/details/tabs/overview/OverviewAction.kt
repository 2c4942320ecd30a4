/*
 * Lists the user actions the overview fragment sends to its view model: menu item, preview play,
 * instruction fullscreen and text size.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview

internal sealed interface OverviewAction {
    data class MenuItemClicked(val itemId: Int) : OverviewAction
    data object PreviewPlayClicked : OverviewAction
    data object InstructionFullscreenClicked : OverviewAction
    data object TextSizeClicked : OverviewAction
}
