/*
 * Effects emitted as SideEffect values; ShowError wraps the Throwable to report.
 */
package fitness.online.app.activity.main.fragment.blocked

sealed interface ViewEffect : SideEffect {
    data class ShowError(val error: Throwable) : ViewEffect
}
