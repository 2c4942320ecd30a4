/*
 * Creates invoices that a trainer issues to a client, either from an existing service or from
 * custom fields, and builds the list model of the trainer's services from the network or from
 * cache. Every public method runs its work inside coRunCatching, so failures come back as a failed
 * Result instead of being thrown. Both invoice paths read the current currency code, send their
 * params to the same repository call, and ask for a refresh of the ALL clients tab only after
 * success.
 */
package fitness.online.app.activity.main.fragment.addInvoice

import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.local.invoices.CreateNewInvoiceParams
import fitness.online.app.data.local.invoices.ServiceInvoicesRepository
import fitness.online.app.feature.trainer.clients.domain.TrainerClientsRefreshObserver
import fitness.online.app.feature.trainer.service.data.TrainerServiceRepository
import fitness.online.app.util.currency.CurrenciesRepository
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.orZero
import timber.log.Timber

class AddInvoiceInteractor(
    private val trainerServiceRepository: TrainerServiceRepository,
    private val invoicesRepository: ServiceInvoicesRepository,
    private val currenciesRepository: CurrenciesRepository,
    localeHelper: LocaleHelper,
    private val trainerClientsRefreshObserver: TrainerClientsRefreshObserver
) {

    suspend fun createServiceInvoice(
        clientId: Long,
        serviceId: Long
    ): Result<Unit> = coRunCatching {
        val currencyCode = currenciesRepository.getCurrentCurrencyCodeAlpha3()
        // Both invoice paths send the same fixed payment system value; only the params subtype
        // differs.
        val params = CreateNewInvoiceParams.InvoiceFromService(
            serviceId = serviceId,
            clientId = clientId,
            currencyCode = currencyCode,
            paymentSystem = "external",
        )
        invoicesRepository.createNewServiceInvoice(params)
    }.also { result ->
        if (!result.isFailure) {
            trainerClientsRefreshObserver.notifyRefresh(tab = TrainerClientsTab.ALL)
        }
    }

    suspend fun createCustomInvoice(
        clientId: Long,
        title: String,
        type: TrainerServiceType?,
        info: String,
        price: String
    ): Result<Unit> = coRunCatching {
        // A missing type becomes a failed Result before any network call is made.
        if (type == null) {
            error("Expected service type to be selected")
        }
        // Keep only the digits of the entered price
        val priceLong = price.replace("\\D+".toRegex(), "").toLongOrNull()
        // An unparsable price is only logged here; the check below then rejects it.
        if (priceLong == null) {
            Timber.e(IllegalStateException("Invalid price: $price"))
        }
        // Null and 0 both fail this check, so the caller receives PriceIsLessThanMinException
        // rather than a parse error.
        if (priceLong.orZero() < 1) {
            throw PriceIsLessThanMinException()
        }
        val priceValue = priceLong.orZero()
        val currencyCode = currenciesRepository.getCurrentCurrencyCodeAlpha3()
        val params = CreateNewInvoiceParams.CustomInvoice(
            clientId = clientId,
            serviceName = title,
            type = type,
            serviceComment = info,
            servicePrice = priceValue,
            currencyCode = currencyCode,
            paymentSystem = "external"
        )
        invoicesRepository.createNewServiceInvoice(params)
    }.also { result ->
        if (!result.isFailure) {
            trainerClientsRefreshObserver.notifyRefresh(tab = TrainerClientsTab.ALL)
        }
    }

    suspend fun loadRemoteServices(userId: Long): Result<AddInvoiceServicesModel> = coRunCatching {
        // -1 marks an unset user and turns into a failed Result without a request.
        if (userId == -1L) error("User Id should be set")
        val services = trainerServiceRepository.refreshTrainerServices(
            trainerId = userId
        )
        buildServicesModel(services)
    }

    suspend fun getServicesFromCache(userId: Long): Result<AddInvoiceServicesModel?> = coRunCatching {
        val cachedServices = trainerServiceRepository.getCachedTrainerServices(
            trainerId = userId
        )
        // A null cache stays null, so "nothing cached" differs from a cached empty list, which
        // yields a model with no items.
        cachedServices?.let { buildServicesModel(it) }
    }

    private fun buildServicesModel(services: List<TrainerService>): AddInvoiceServicesModel {
        // Disabled services are dropped. A null name, price or currency becomes an empty string,
        // while the comment is passed through as it is.
        val items = services.filter { it.isEnabled }.map { service ->
            AddInvoiceServiceItemModel(
                id = service.serviceId,
                serviceName = service.serviceName.orEmpty(),
                price = service.price.orEmpty(),
                currency = service.currency.orEmpty(),
                comment = service.comment
            )
        }
        return AddInvoiceServicesModel(items)
    }

    companion object
}
