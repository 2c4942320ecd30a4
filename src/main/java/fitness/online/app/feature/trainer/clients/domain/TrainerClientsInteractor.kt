/*
 * Forwards trainer-client operations to two repositories and keeps no state of its own. Paging,
 * course publishing, course refresh and favourite toggling go to TrainerClientsRepository, while
 * invoice payment confirmation goes to ServiceInvoicesRepository, so what happens on failures or
 * unknown ids is decided there.
 */
package fitness.online.app.feature.trainer.clients.domain

import androidx.paging.PagingData
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.trainer.clients.TrainerClient
import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab
import fitness.online.app.data.local.invoices.ServiceInvoicesRepository
import fitness.online.app.feature.trainer.clients.data.TrainerClientsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Interactor для управления клиентами тренера в модуле trainer/clients.
 *
 * Предоставляет:
 * - Observation списка клиентов (Paging 3)
 * - Публикацию курса
 * - Обновление курса клиента
 * - Переключение избранного статуса
 */
class TrainerClientsInteractor(
    private val clientsRepository: TrainerClientsRepository,
    private val serviceInvoicesRepository: ServiceInvoicesRepository,
) {

    /**
     * Each call returns the repository's flow for the given tab, and collectors receive the paging
     * data it produces.
     */
    fun observeClientsPaged(tab: TrainerClientsTab): Flow<PagingData<TrainerClient>> =
        clientsRepository.observeClientsPaged(tab)

    suspend fun publishCourse(courseId: Long) {
        clientsRepository.publishCourse(courseId)
    }

    /**
     * Always passes a fixed false as the second argument of markInvoiceAsPaid and returns the
     * updated invoice the repository gives back.
     */
    suspend fun confirmInvoicePaid(invoiceId: Long): ServiceInvoice =
        serviceInvoicesRepository.markInvoiceAsPaid(invoiceId, false)

    suspend fun refreshClientCourse(courseId: Long) {
        clientsRepository.refreshClientCourse(courseId)
    }

    suspend fun toggleFavourite(courseId: Long, isFavourite: Boolean) {
        clientsRepository.toggleFavourite(courseId, isFavourite)
    }
}
