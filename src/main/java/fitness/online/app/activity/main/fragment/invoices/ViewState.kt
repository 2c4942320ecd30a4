/*
 * Screen states for the invoice list: a progress bar, a refresh, an empty result, or content; the
 * three data objects carry no data.
 */
package fitness.online.app.activity.main.fragment.invoices

import androidx.paging.PagingData
import fitness.online.app.activity.main.fragment.invoices.adapter.PaidInvoiceDelegateItem
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

sealed interface ViewState {
    /**
     * Bundles the paged adapter items with the selected TrainerServiceType filter and an optional
     * list of statistics rows.
     */
    data class Content(
        val currentFilterServiceType: TrainerServiceType?,
        val content: PagingData<AdapterDelegateItem>,
        val statistics: List<PaidInvoiceDelegateItem>?
    ) : ViewState
    data object ProgressBar : ViewState
    data object Refreshing : ViewState
    data object Empty : ViewState
}
