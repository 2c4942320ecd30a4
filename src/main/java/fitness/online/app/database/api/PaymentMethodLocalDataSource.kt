/*
 * Local copy of payment methods: read the full list, save a list, add one method, or delete one by
 * its Long id.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.user.PaymentMethod

interface PaymentMethodLocalDataSource {

    suspend fun getPaymentMethods(): List<PaymentMethod>

    suspend fun savePaymentMethods(paymentMethods: List<PaymentMethod>)

    suspend fun addPaymentMethod(paymentMethod: PaymentMethod)

    suspend fun deletePaymentMethodById(id: Long)
}
