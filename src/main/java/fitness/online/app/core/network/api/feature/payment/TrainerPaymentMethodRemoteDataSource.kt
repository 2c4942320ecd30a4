/*
 * Declares suspending calls that list, add and delete payment methods, each giving back a Result.
 */
package fitness.online.app.core.network.api.feature.payment

import fitness.online.app.core.domain.model.user.PaymentMethod

interface TrainerPaymentMethodRemoteDataSource {

    /**
     * Lists the methods tied to one invoice, looked up by its id.
     */
    suspend fun fetchPaymentMethodsByInvoiceId(invoiceId: Long): Result<List<PaymentMethod>>

    suspend fun fetchActiveUserPaymentMethods(): Result<List<PaymentMethod>>

    suspend fun deletePaymentMethod(paymentMethodId: Long): Result<Unit>

    /**
     * Takes a title and details and yields the created method.
     */
    suspend fun addPaymentMethod(
        paymentMethodTitle: String,
        paymentMethodDetails: String
    ): Result<PaymentMethod>

}
