/*
 * Sealed set of actions the parent fragment dispatches; its one case carries the selected tab.
 */
package fitness.online.app.activity.main.fragment.addInvoice

sealed interface AddInvoiceParentViewState {

	data class OnTabSelected(val tab: AddInvoiceViewPagerTab) : AddInvoiceParentViewState

}
