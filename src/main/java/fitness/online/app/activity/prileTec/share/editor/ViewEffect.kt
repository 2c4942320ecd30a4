/*
 * One-shot events for the editor screen: show an error, reset the image, request a screenshot.
 */
package fitness.online.app.activity.prileTec.share.editor

sealed interface ViewEffect : SideEffect {

    data class ShowError(val throwable: Throwable) : ViewEffect

    data object ResetImage : ViewEffect

    data object RequestScreenshot : ViewEffect
}
