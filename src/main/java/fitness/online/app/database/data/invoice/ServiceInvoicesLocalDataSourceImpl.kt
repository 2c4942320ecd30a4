package fitness.online.app.database.data.invoice

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.database.api.ServiceInvoicesLocalDataSource
import fitness.online.app.database.core.extension.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ServiceInvoicesLocalDataSourceImpl(
    private val dao: ServiceInvoicesDao
) : ServiceInvoicesLocalDataSource {

    override suspend fun getInvoiceById(invoiceId: Long): ServiceInvoice? = dao.getInvoiceById(invoiceId)?.toDomain()

    override suspend fun getTrainerInvoices(trainerId: Long): List<ServiceInvoice> = dao.getTrainerInvoices(
        trainerId = trainerId
    ).map { it.toDomain() }

    override fun observeInvoice(invoiceId: Long): Flow<ServiceInvoice?> = dao.observeInvoiceById(invoiceId)
        .map { it?.toDomain() }

    override fun observeInvoices(
        activeUserId: Long,
        filterServiceType: TrainerServiceType?
    ): PagingSource<Int, ServiceInvoice> {
        return dao.observeTrainerInvoices(
            trainerId = activeUserId,
            filterServiceType = filterServiceType
        ).map { it.toDomain() }
    }

    override fun observeUnreadOrdersCount(
        userId: Long,
        isTrainer: Boolean
    ): Flow<Long> = if (isTrainer) dao.observeTrainerUnreadServiceInvoices(trainerId = userId) else dao.observeClientUnreadServiceInvoices(clientId = userId)

    override suspend fun upsertServiceInvoices(invoices: List<ServiceInvoice>) {
        val invoiceEntities = invoices.map { invoice -> ServiceInvoiceEntity.fromDomain(invoice) }
        dao.upsertServiceInvoices(invoiceEntities)
    }
}
