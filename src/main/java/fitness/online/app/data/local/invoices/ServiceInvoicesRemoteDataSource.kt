package fitness.online.app.data.local.invoices

import fitness.online.app.core.domain.model.invoice.PaidInvoiceAmount
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.legacy.trainer.ServiceTypeEnumDto
import fitness.online.app.model.api.InvoicesApi
import fitness.online.app.model.api.SingleServiceInvoiceResponse
import fitness.online.app.model.api.user.UserApiMapper
import timber.log.Timber

class ServiceInvoicesRemoteDataSource(
    private val api: InvoicesApi,
    private val userApiMapper: UserApiMapper,
) {

    /**
     * Users are mapped before the invoice is checked, and a null invoice throws
     * IllegalArgumentException, so callers get either both parts or an exception.
     */
    fun mapInvoiceResponse(response: SingleServiceInvoiceResponse): Pair<List<UserShort>, ServiceInvoice> {
        return userApiMapper.mapToDomainShort(response.users) to requireNotNull(response.invoice?.toDomain()) {
            "Invoice expected to be not null"
        }
    }

    /**
     * Any failure caught by coRunCatching is logged at info level and turned into null, whether it
     * comes from the call or from the null-invoice check.
     */
    suspend fun getInvoiceById(invoiceId: Long): Pair<List<UserShort>, ServiceInvoice>? =
        coRunCatching { mapInvoiceResponse(api.getInvoiceById(invoiceId)) }
            .onFailure { Timber.i(it, "Failed to get invoice by $invoiceId from server") }
            .getOrNull()

    /**
     * Sends the course id to markInvoicedCourseAsPaid and maps the response like the other
     * single-invoice calls, and failures propagate.
     */
    suspend fun createInvoiceByCourse(courseId: Long): Pair<List<UserShort>, ServiceInvoice> =
        mapInvoiceResponse(api.markInvoicedCourseAsPaid(courseId))

    suspend fun getActiveTrainerInvoices(
        filterServiceType: TrainerServiceType?,
        lastItemId: Long?,
        limit: Int,
    ): Triple<List<UserShort>, List<ServiceInvoice>, List<PaidInvoiceAmount>> {
        // A null filter sends null as the type, and otherwise the domain type is sent as its DTO
        // value; lastItemId and limit are forwarded unchanged.
        val response = api.getInvoices(
            filterServiceType?.let { ServiceTypeEnumDto.fromDomain(it).value },
            lastItemId,
            limit
        )
        // A missing paidInvoiceStatistics becomes an empty list, and invoices are mapped
        // one-to-one in response order.
        return Triple(
            userApiMapper.mapToDomainShort(response.users),
            response.invoices.map { it.toDomain() },
            response.paidInvoiceStatistics.orEmpty().map { it.toDomain() }
        )
    }

    suspend fun createNewInvoice(params: CreateNewInvoiceParams): Pair<List<UserShort>, ServiceInvoice> {
        // The service variant sends null as its second argument along with only the ids, currency
        // and payment system, while the custom variant also sends name, type, comment and price.
        val response = when (params) {
            is CreateNewInvoiceParams.InvoiceFromService -> api.createServiceInvoice(
                params.clientId,
                null,
                params.serviceId,
                params.currencyCode,
                params.paymentSystem
            )
            is CreateNewInvoiceParams.CustomInvoice -> api.createCustomInvoice(
                clientId = params.clientId,
                serviceName = params.serviceName,
                serviceType = ServiceTypeEnumDto.fromDomain(params.type).value,
                serviceComment = params.serviceComment,
                servicePrice = params.servicePrice,
                currencyCode = params.currencyCode,
                paymentSystem = params.paymentSystem
            )
        }
        // Makes the same null check as mapInvoiceResponse, but its message includes the params.
        return userApiMapper.mapToDomainShort(response.users) to requireNotNull(response.invoice?.toDomain()) {
            "Expected invoice to be not null after creation: $params"
        }
    }

    suspend fun markInvoiceAsRead(id: Long): Result<ServiceInvoice> =
        coRunCatching {
            api.markInvoiceAsRead(id)
        }.mapCatching {
            // A response without an invoice yields a failed Result holding
            // IllegalArgumentException, as does a failed API call.
            requireNotNull(it.invoice?.toDomain()) {
                "No updated invoice came when marked as read: $id"
            }
        }

    suspend fun markInvoiceAsPaid(invoiceId: Long): Pair<List<UserShort>, ServiceInvoice> =
        mapInvoiceResponse(api.markInvoiceAsPaid(invoiceId))
}
