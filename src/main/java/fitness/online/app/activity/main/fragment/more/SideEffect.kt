/*
 * One-off actions the screen reacts to: copying text, showing an error, or logging out.
 */
package fitness.online.app.activity.main.fragment.more

sealed interface SideEffect {

    class CopyToClipboard(val text: String) : SideEffect

    data class ShowError(val error: Throwable) : SideEffect

    data object OnLogout : SideEffect
}
