/*
 * Implements PaymentMethodLocalDataSource on top of the DAO, mapping domain objects to rows on the
 * way in and rows back to domain objects on the way out.
 */
package fitness.online.app.database.data.user.payment

import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.database.api.PaymentMethodLocalDataSource

class PaymentMethodLocalDataSourceImpl(
    private val dao: PaymentMethodDao,
    private val entityMapper: PaymentMethodEntityMapper
) : PaymentMethodLocalDataSource {
    /**
     * Replaces the whole table in one transaction, so any stored method missing from the list is
     * removed.
     */
    override suspend fun savePaymentMethods(paymentMethods: List<PaymentMethod>) {
        dao.replaceAll(paymentMethods.map {
            entityMapper.mapToEntity(it)
        })
    }

    override suspend fun getPaymentMethods(): List<PaymentMethod> {
        return dao.getAll().map {
            entityMapper.mapToDomain(it)
        }
    }

    /**
     * Upserts by id: an existing method with the same id is overwritten, and all other rows stay
     * untouched.
     */
    override suspend fun addPaymentMethod(paymentMethod: PaymentMethod) {
        dao.upsert(
            entityMapper.mapToEntity(paymentMethod)
        )
    }

    override suspend fun deletePaymentMethodById(id: Long) {
        dao.deleteById(id)
    }
}
