/*
 * View-level effects: hiding the keyboard, or showing the sign-up failure's Throwable.
 */
package fitness.online.app.activity.byEmail.fragment.user.register

sealed interface ViewEffect : SideEffect {

    data object HideKeyboard : ViewEffect

    data class ShowError(
        val error: Throwable,
    ) : ViewEffect

}
