/*
 * Side effects posted through Orbit syntax; subscribeOnWorkerErrors posts ShowError for
 * posts-sender worker failures.
 */
package fitness.online.app.activity.main.fragment.feed

import fitness.online.app.core.commonUiModels.TextUi

sealed interface ViewEffect : SideEffect {
    data class ShowError(val error: Throwable) : ViewEffect
    data class ShowMessage(val message: TextUi) : ViewEffect
    /**
     * Carries the post id and whether editing is offered.
     */
    data class ShowPostMenu(
        val postId: Long,
        val isEditAvailable: Boolean
    ) : ViewEffect

    data object ScrollToTop : ViewEffect
    data object RetryPagination : ViewEffect
}
