/*
 * Side effect that passes a thrown error to the view.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history

sealed interface ViewEffect : SideEffect {
    data class ShowError(val error: Throwable) : ViewEffect
}
