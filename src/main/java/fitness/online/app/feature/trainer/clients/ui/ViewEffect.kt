/*
 * Closed set of effects besides state: error display, scroll and empty-state resets, and dialogs
 * carrying the course id, client name or resource ids they show.
 */
package fitness.online.app.feature.trainer.clients.ui

internal sealed interface ViewEffect : SideEffect {
    data class ShowError(val throwable: Throwable) : ViewEffect
    data object ScrollToTop : ViewEffect
    data object ResetEmptyState : ViewEffect
    data object ShowCourseSentDialog: ViewEffect
    data class ShowSendToClientConfirmDialog(val courseId : Long) : ViewEffect
    data class ShowNotPaidDialog(val clientName: String) : ViewEffect
    data class ShowAlertDialog(val titleResId: Int, val messageResId: Int) : ViewEffect
}
