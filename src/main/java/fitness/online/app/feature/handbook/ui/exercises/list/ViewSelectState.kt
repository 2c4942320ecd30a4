/*
 * Selection mode of the list: either off, or on with a count and an action-button flag.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

sealed interface ViewSelectState {
    data object Disabled : ViewSelectState
    data class Enabled(
        val selectedCount: Int,
        val isActionButtonsEnabled: Boolean
    ) : ViewSelectState
}
