/*
 * Holds the select page's raw state, which AddInvoiceSelectTabUiMapper maps to a ViewState.
 * selectedServiceId defaults to -1, which the mapper reads as no service selected. The empty
 * companion object lets extensions attach to DomainState.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

import fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceServiceItemModel
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.core.domain.model.user.UserCore

data class DomainState(
    val currentUserId: Long? = null,
    val invoiceTargetUser: UserCore? = null,
    val invoiceTargetClientShort: ClientShort? = null,
    val loadingState: LoadingStateType = LoadingStateType.None,
    val selectedServiceId: Long = -1L,
    val services: List<AddInvoiceServiceItemModel> = emptyList()
) {
    companion object
}
