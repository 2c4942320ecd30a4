package fitness.online.app.activity.main.fragment.addInvoice.page.custom

import fitness.online.app.activity.main.fragment.addInvoice.page.AddInvoiceClientView
import fitness.online.app.activity.main.fragment.addInvoice.page.custom.delegates.SelectServiceTypeDelegateItem

/**
 * View state for the custom invoice tab.
 * Contains UI-ready data after mapping from DomainState.
 */
internal data class ViewState(
    val isLoading: Boolean,
    val serviceTypes: List<SelectServiceTypeDelegateItem>,
    val isIssueInvoiceButtonEnabled: Boolean,
    val addInvoiceClientViewState: AddInvoiceClientView.AddInvoiceClientViewState?
)
