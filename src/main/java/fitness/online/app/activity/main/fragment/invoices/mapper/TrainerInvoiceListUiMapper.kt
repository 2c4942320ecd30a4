/*
 * Turns a paged stream of invoices paired with their users into adapter rows, mapped page by page
 * through PagingData.map. For each invoice it picks a status string resource and a text color
 * resource from the invoice status. It then wraps both ids, the invoice and the user it was issued
 * to in a TrainerInvoiceDelegateItem.
 */
package fitness.online.app.activity.main.fragment.invoices.mapper

import androidx.paging.PagingData
import androidx.paging.map
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.invoices.interactor.InvoiceWithUser
import fitness.online.app.activity.main.fragment.invoices.view.TrainerInvoiceDelegateItem
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class TrainerInvoiceListUiMapper {

	fun mapToUi(
		invoices: PagingData<InvoiceWithUser>
	): PagingData<AdapterDelegateItem> = invoices.map {
		val color: Int
		val statusText: Int
		// Both vals are read after this when, so every branch must assign both; a status with no
		// branch would leave them unassigned and fail to compile.
		when (it.invoice.status) {
			ServiceInvoiceStatus.NotPaid -> {
				statusText = R.string.not_paid
				color = R.color.accent
			}
			ServiceInvoiceStatus.Canceled -> {
				statusText = R.string.canceled
				color = R.color.accent
			}
			ServiceInvoiceStatus.Paid -> {
				statusText = R.string.paid
				color = R.color.green
			}
			ServiceInvoiceStatus.Pending -> {
				statusText = R.string.pending
				color = R.color.fab
			}
			is ServiceInvoiceStatus.Error -> {
				statusText = R.string.error_transaction
				color = R.color.accent
			}
			ServiceInvoiceStatus.WaitingClientConfirmation -> {
				statusText = R.string.trainer_not_confirmed_status
				color = R.color.accentDark
			}
			ServiceInvoiceStatus.WaitingTrainerConfirmation -> {
				statusText = R.string.trainer_paid_by_client_status
				color = R.color.recommend_3
			}
		}

		TrainerInvoiceDelegateItem(it.invoice, it.issuedTo, statusText, color)
	}
}
