/*
 * Defines the user actions handled by the add-invoice screen.
 */
package fitness.online.app.activity.main.fragment.addInvoice

sealed interface Action {
    data class OnTabSelected(val tab: AddInvoiceViewPagerTab) : Action
    data object OnConfirmMenuItemClicked : Action
}
