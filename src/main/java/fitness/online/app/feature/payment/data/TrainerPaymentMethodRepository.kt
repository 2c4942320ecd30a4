/*
 * Keeps a trainer's payment methods in step between a remote service and a local store. Plain
 * reads come only from the local store. A refresh fetches the remote list and saves it locally
 * before returning it, and an add writes the server's result locally only when the remote call
 * succeeds. Remote deletes and invoice lookups touch only the server.
 */
package fitness.online.app.feature.payment.data

import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.api.feature.payment.TrainerPaymentMethodRemoteDataSource
import fitness.online.app.database.api.PaymentMethodLocalDataSource
import timber.log.Timber

class TrainerPaymentMethodRepository(
    private val trainerPaymentMethodLocalDataSource: PaymentMethodLocalDataSource,
    private val remoteDataSource: TrainerPaymentMethodRemoteDataSource,
) {

    suspend fun getPaymentMethods(): List<PaymentMethod> = trainerPaymentMethodLocalDataSource.getPaymentMethods()

    suspend fun refreshActiveUserPaymentMethods(): Result<List<PaymentMethod>> = remoteDataSource
        .fetchActiveUserPaymentMethods()
        .mapCoCatching { paymentMethods ->
            savePaymentMethods(paymentMethods)
            // Returns the same list just saved, so callers get what the local store now holds.
            paymentMethods
        }

    suspend fun addPaymentMethod(
        title: String,
        details: String,
    ): Result<Unit> = remoteDataSource
        .addPaymentMethod(
            paymentMethodTitle = title,
            paymentMethodDetails = details,
        ).mapCoCatching(trainerPaymentMethodLocalDataSource::addPaymentMethod)

    /**
     * The local copy stays until deletePaymentMethodLocally is called.
     */
    suspend fun deletePaymentMethod(
        paymentMethodId: Long,
    ): Result<Unit> = remoteDataSource.deletePaymentMethod(
        paymentMethodId = paymentMethodId,
    )

    suspend fun deletePaymentMethodLocally(
        paymentMethodId: Long,
    ) {
        // A local delete error is logged and swallowed, so callers never see it.
        coRunCatching {
            trainerPaymentMethodLocalDataSource.deletePaymentMethodById(paymentMethodId)
        }.onFailure { exception ->
            Timber.e(exception, "Failed to delete payment method locally")
        }
    }

    /**
     * The result is not written to the local store.
     */
    suspend fun fetchPaymentMethodsByInvoiceId(
        invoiceId: Long,
    ): Result<List<PaymentMethod>> = remoteDataSource.fetchPaymentMethodsByInvoiceId(
        invoiceId = invoiceId,
    )

    suspend fun savePaymentMethods(paymentMethods: List<PaymentMethod>) {
        trainerPaymentMethodLocalDataSource.savePaymentMethods(paymentMethods)
    }
}
