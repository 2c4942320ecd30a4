/*
 * Local store for service invoices: the caller writes batches with upsertServiceInvoices and reads
 * them back per trainer, per id, as a Flow, or through a Paging source. A separate Flow gives the
 * unread orders count for a user.
 */
package fitness.online.app.database.api

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import kotlinx.coroutines.flow.Flow

interface ServiceInvoicesLocalDataSource {

    suspend fun upsertServiceInvoices(invoices: List<ServiceInvoice>)

    suspend fun getTrainerInvoices(trainerId: Long): List<ServiceInvoice>

    /**
     * Despite its name, this returns a PagingSource rather than a Flow, and filterServiceType is
     * nullable.
     */
    fun observeInvoices(activeUserId: Long, filterServiceType: TrainerServiceType?): PagingSource<Int, ServiceInvoice>

    /**
     * The isTrainer flag lets one user id serve both the trainer and the non-trainer count.
     */
    fun observeUnreadOrdersCount(userId: Long, isTrainer: Boolean): Flow<Long>

    fun observeInvoice(invoiceId: Long): Flow<ServiceInvoice?>

    suspend fun getInvoiceById(invoiceId: Long): ServiceInvoice?

}
