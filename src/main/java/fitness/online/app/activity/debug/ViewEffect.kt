/*
 * Debug screen effects that act on the view: prompting for or performing an app restart.
 */
package fitness.online.app.activity.debug

sealed interface ViewEffect : SideEffect {

    data object ShowRestartDialog : ViewEffect
    data object RestartApp : ViewEffect
}
