/*
 * Builds the data for a trainer's invoice list from three repositories. Paged invoices, optionally
 * filtered by service type, are each paired with the user they were issued to, looked up by the
 * invoice's target client id. Paid-invoice statistics, marking an invoice as read and new-invoice
 * signals are passed straight through to their repositories.
 */
package fitness.online.app.activity.main.fragment.invoices.interactor

import androidx.paging.PagingData
import androidx.paging.map
import fitness.online.app.core.domain.model.invoice.PaidInvoiceAmount
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.data.local.invoices.PaidInvoiceStatisticsRepository
import fitness.online.app.data.local.invoices.ServiceInvoicesRepository
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TrainerInvoiceListInteractor(
        private val invoicesRepository: ServiceInvoicesRepository,
        private val usersRepository: UsersRepository,
        private val paidInvoiceStatisticsRepository: PaidInvoiceStatisticsRepository,
) {
    fun getPaidInvoicesStatistics(): List<PaidInvoiceAmount>? = paidInvoiceStatisticsRepository.getStatistics()

    /**
     * A null serviceType is forwarded to the repository unchanged.
     */
    fun observeInvoices(serviceType: TrainerServiceType?): Flow<PagingData<InvoiceWithUser>> {
        return invoicesRepository
                .observeInvoices(serviceType)
                .map {
                    // The outer map runs once per emitted PagingData, and this inner
                    // PagingData.map converts each invoice as its page is loaded.
                    it.map { invoice ->
                        InvoiceWithUser(
                                invoice = invoice,
                                issuedTo = usersRepository.getUserCore(invoice.targetClientId, FetchStrategy.NONE)
                        )
                    }
                }
    }

    suspend fun markInvoiceAsRead(id: Long, shouldRefreshCounters: Boolean): Result<Unit> =
            invoicesRepository.markInvoiceAsRead(id, shouldRefreshCounters)

    fun observeNewInvoiceAdded(): Flow<Unit> {
        return invoicesRepository.observeNewInvoiceAdded()
    }
}
