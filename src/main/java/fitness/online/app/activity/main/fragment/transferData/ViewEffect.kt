/*
 * Effects aimed at the view; ShowError carries the failure as a Throwable.
 */
package fitness.online.app.activity.main.fragment.transferData

sealed interface ViewEffect : SideEffect {

    data class ShowError(
        val error: Throwable,
    ) : ViewEffect
}
