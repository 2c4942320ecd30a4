/*
 * View side effects: showing a failed save's error and toggling the keyboard.
 */
package fitness.online.app.activity.main.fragment.addPaymentMethod

sealed interface ViewEffect : SideEffect {
    data class ShowError(val throwable: Throwable) : ViewEffect
    data class ChangeKeyboardVisibility(val isVisible: Boolean) : ViewEffect
}
