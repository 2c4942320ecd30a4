/*
 * Holds screen state telling whether the confirm menu item is active.
 */
package fitness.online.app.activity.main.fragment.addInvoice

data class ViewState(
    val isConfirmMenuItemActive: Boolean
)
