package fitness.online.app.activity.main.fragment.addPaymentMethod

import fitness.online.app.feature.payment.data.TrainerPaymentMethodRepository

/**
 * Adds a payment method of the trainer on the server (and stores it).
 */
class AddPaymentMethodInteractor(
    private val repository: TrainerPaymentMethodRepository
) {
    suspend fun addPaymentMethod(title: String, details: String): Result<Unit> =
        repository.addPaymentMethod(title, details)
}
