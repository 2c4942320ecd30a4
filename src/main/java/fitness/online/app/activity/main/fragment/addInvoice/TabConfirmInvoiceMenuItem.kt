/*
 * Pairs a tab with whether its confirm menu item is active.
 */
package fitness.online.app.activity.main.fragment.addInvoice

data class TabConfirmInvoiceMenuItem(
    val tab: AddInvoiceViewPagerTab,
    val isActive: Boolean
)
