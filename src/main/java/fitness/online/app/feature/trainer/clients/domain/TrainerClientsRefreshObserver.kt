/*
 * Links push notifications to the clients list. On construction it subscribes to push events in
 * the app IO scope. An invoice-paid-by-client event refreshes that client's course through the
 * repository, and other events are ignored. notifyRefresh publishes a tab on refreshEvents for
 * whoever collects it.
 */
package fitness.online.app.feature.trainer.clients.domain

import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab
import fitness.online.app.fcm.observer.PushEvent
import fitness.online.app.fcm.observer.PushEventsObserver
import fitness.online.app.feature.trainer.clients.data.TrainerClientsRepository
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TrainerClientsRefreshObserver(
    pushEventsObserver: PushEventsObserver,
    private val trainerClientsRepository: TrainerClientsRepository,
    appIoScope: AppIoScope,
) {

    /**
     * With no replay, the 16 extra slots let tryEmit succeed without suspending while slow
     * subscribers lag. With the default SUSPEND overflow, a seventeenth pending event makes
     * tryEmit return false, and that tab is lost.
     */
    private val _refreshEvents = MutableSharedFlow<TrainerClientsTab>(
        extraBufferCapacity = 16,
    )

    val refreshEvents: SharedFlow<TrainerClientsTab> = _refreshEvents
        .asSharedFlow()

    init {
        pushEventsObserver.events
            .onEach { event ->
                when (event) {
                    is PushEvent.InvoicePaidByClient -> refreshClientCourseByInvoiceId(
                        invoiceId = event.invoiceId,
                    )

                    else -> Unit
                }
            }
            .launchIn(scope = appIoScope)
    }

    /**
     * Asks the clients list to reload tab; without subscribers the event is dropped.
     */
    fun notifyRefresh(tab: TrainerClientsTab) {
        _refreshEvents.tryEmit(tab)
    }

    private suspend fun refreshClientCourseByInvoiceId(invoiceId: Long?) {
        // A push without an invoice id triggers no refresh.
        if (invoiceId == null) return

        trainerClientsRepository.refreshClientCourseByInvoiceId(
            invoiceId,
        )
    }
}
