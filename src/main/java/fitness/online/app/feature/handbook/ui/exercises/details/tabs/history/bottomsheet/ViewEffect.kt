/*
 * One-time UI effects; ShowError carries a load failure to the view.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet

sealed interface ViewEffect : SideEffect {
    data class ShowError(val error: Throwable) : ViewEffect
}
