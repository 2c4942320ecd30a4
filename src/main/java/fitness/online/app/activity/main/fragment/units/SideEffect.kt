/*
 * Closed set of one-off events: closing with an error, or showing a given throwable.
 */
package fitness.online.app.activity.main.fragment.units

sealed interface SideEffect {
    data object CloseWithError : SideEffect
    data class ShowError(val error: Throwable) : SideEffect
}
