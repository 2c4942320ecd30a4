/*
 * Ready-to-render state built by AddInvoiceSelectTabUiMapper. The services view is visible when
 * the domain list is not empty. hasServiceSelected is true whenever selectedServiceId is not -1.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

import fitness.online.app.activity.main.fragment.addInvoice.page.AddInvoiceClientView
import fitness.online.app.activity.main.fragment.addInvoice.page.select.delegates.SelectServiceDelegateItem

data class ViewState(
    val loadingState: LoadingStateType,
    val services: List<SelectServiceDelegateItem>,
    val isServicesViewVisible: Boolean,
    val showSelectServiceButton: Boolean,
    val hasServiceSelected: Boolean,
    val addInvoiceClientViewState: AddInvoiceClientView.AddInvoiceClientViewState?
)
