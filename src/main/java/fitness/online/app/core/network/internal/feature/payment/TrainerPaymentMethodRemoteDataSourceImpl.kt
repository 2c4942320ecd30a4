/*
 * Adapts the Retrofit payment-method endpoints to the domain data source. Each method calls
 * TrainerPaymentMethodsApi inside coRunCatching to produce a Result, and maps every returned DTO
 * to a PaymentMethod through the injected mapper. The methods share no state and need no call
 * order.
 */
package fitness.online.app.core.network.internal.feature.payment

import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.payment.TrainerPaymentMethodRemoteDataSource
import fitness.online.app.util.extensions.assertSuccessful

internal class TrainerPaymentMethodRemoteDataSourceImpl(
    private val api: TrainerPaymentMethodsApi,
    private val mapper: TrainerPaymentMethodApiMapper,
) : TrainerPaymentMethodRemoteDataSource {

    /**
     * A missing payment_methods list becomes an empty list, so absent data gives an empty success
     * rather than a failure.
     */
    override suspend fun fetchActiveUserPaymentMethods(): Result<List<PaymentMethod>> = coRunCatching {
        api.getActiveUserPaymentMethods()
            .paymentMethods.orEmpty().map { mapper.mapToDomain(it) }
    }

    override suspend fun addPaymentMethod(
        paymentMethodTitle: String,
        paymentMethodDetails: String,
    ): Result<PaymentMethod> = coRunCatching {
        // A response without paymentMethod is turned into an IllegalArgumentException inside
        // coRunCatching, so the caller gets a failed Result instead of a null object.
        val paymentMethod = api.addPaymentMethod(
            paymentMethodTitle,
            paymentMethodDetails,
        ).paymentMethod ?: throw IllegalArgumentException("AddTrainerPaymentMethodResponse.paymentMethod is required")
        mapper.mapToDomain(paymentMethod)
    }

    override suspend fun deletePaymentMethod(paymentMethodId: Long): Result<Unit> = coRunCatching {
        // The delete endpoint has no parsed body, so success is judged from the raw Response, with
        // the id in the message.
        assertSuccessful(api.deletePaymentMethod(paymentMethodId), "Failed to delete payment method $paymentMethodId")
    }

    override suspend fun fetchPaymentMethodsByInvoiceId(invoiceId: Long): Result<List<PaymentMethod>> = coRunCatching {
        api.getPaymentMethodsByInvoiceId(invoiceId)
            .paymentMethods.orEmpty().map { mapper.mapToDomain(it) }
    }

}
