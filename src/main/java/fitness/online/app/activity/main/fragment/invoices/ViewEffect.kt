/*
 * View effects: two scroll-to-top variants and an error display carrying its Throwable.
 */
package fitness.online.app.activity.main.fragment.invoices

sealed interface ViewEffect: SideEffect {
    data object ScrollToTop : ViewEffect
    data object ScrollToTopImmediately : ViewEffect
    data class ShowError(val error: Throwable): ViewEffect
}
