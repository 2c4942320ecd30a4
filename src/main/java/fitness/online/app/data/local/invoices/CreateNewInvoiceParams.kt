/*
 * Models invoice-creation input as a closed set of two cases, each carrying the currency code and
 * payment system the sealed interface requires.
 */
package fitness.online.app.data.local.invoices

import fitness.online.app.core.domain.model.invoice.TrainerServiceType

sealed interface CreateNewInvoiceParams {
    val currencyCode: String
    val paymentSystem: String

    data class InvoiceFromService(
        val serviceId: Long,
        val clientId: Long,
        override val currencyCode: String,
        override val paymentSystem: String
    ) : CreateNewInvoiceParams

    /**
     * Used instead of a service id; the name, type, comment and price are given directly.
     */
    data class CustomInvoice(
        val clientId: Long,
        val serviceName: String,
        val type: TrainerServiceType,
        val serviceComment: String,
        val servicePrice: Long,
        override val currencyCode: String,
        override val paymentSystem: String
    ) : CreateNewInvoiceParams

}
