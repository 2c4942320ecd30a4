/*
 * Adapts the suspending trainer payment-method repository for Java callers: remote operations
 * become RxJava Singles via rxSingle, and local operations run synchronously under runBlocking.
 */
package fitness.online.app.feature.payment.data

import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.core.extensions.coRunCatching
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class TrainerPaymentMethodRepositoryJava(val trainerPaymentMethodRepository: TrainerPaymentMethodRepository) {

    fun refreshActiveUserPaymentMethods(): Single<List<PaymentMethod>> {
        // getOrThrow turns a failed Result into an exception, so subscribers receive it through
        // onError.
        return rxSingle {
            trainerPaymentMethodRepository.refreshActiveUserPaymentMethods().getOrThrow()
        }
    }

    fun deletePaymentMethodLocally(id: Long) {
        // Blocks the calling thread until the local delete completes.
        runBlocking {
            trainerPaymentMethodRepository.deletePaymentMethodLocally(id)
        }
    }

    fun deletePaymentMethod(id: Long): Single<Unit> {
        return rxSingle {
            trainerPaymentMethodRepository.deletePaymentMethod(id).getOrThrow()
        }
    }

    fun getPaymentMethods(): List<PaymentMethod> {
        return runBlocking {
            // A failure is logged and replaced by an empty list, so callers cannot tell an error
            // from having no methods.
            coRunCatching { trainerPaymentMethodRepository.getPaymentMethods() }
                .onFailure { Timber.e(it, "Failed to get payment methods") }
                .getOrDefault(emptyList())
        }
    }

    fun fetchPaymentMethodsByInvoiceId(invoiceId: Long): Single<List<PaymentMethod>> {
        return rxSingle {
            trainerPaymentMethodRepository.fetchPaymentMethodsByInvoiceId(invoiceId).getOrThrow()
        }
    }

}
