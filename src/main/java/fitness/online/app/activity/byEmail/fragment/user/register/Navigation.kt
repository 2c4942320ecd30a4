/*
 * Singleton navigation side effects: close with a result, open password restore, or open the main
 * screen.
 */
package fitness.online.app.activity.byEmail.fragment.user.register

sealed interface Navigation : SideEffect {

    data object CloseScreenWithResult : Navigation

    data object OpenRestorePasswordScreen : Navigation

    data object OpenMainScreen : Navigation
}
