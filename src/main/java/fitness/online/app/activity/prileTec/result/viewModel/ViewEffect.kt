/*
 * Lists effects that stay on the current view, such as a dialog, a tooltip or an error, as
 * SideEffect subtypes.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.util.viewbinding.AdapterDelegateItem

sealed interface ViewEffect : SideEffect {
    data class RequestShareData(
        val items: List<AdapterDelegateItem>,
        val hasSubscription: Boolean,
    ) : ViewEffect

    data object ShowConfirmDeleteDialog : ViewEffect
    data object ShowShareReportTooltip : ViewEffect

    /**
     * Holds the Throwable itself, not a message string.
     */
    data class ShowError(val error: Throwable) : ViewEffect
}
