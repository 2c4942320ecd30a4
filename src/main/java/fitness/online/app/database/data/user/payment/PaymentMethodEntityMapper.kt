/*
 * Converts between the payment_method row and the domain PaymentMethod field by field, renaming
 * only userId to ownerUserId. The two functions mirror each other, so mapping a row to the domain
 * model and back yields an equal row.
 */
package fitness.online.app.database.data.user.payment

import fitness.online.app.core.domain.model.user.PaymentMethod

class PaymentMethodEntityMapper {

    fun mapToDomain(entity: PaymentMethodEntity) = PaymentMethod(
        id = entity.id,
        title = entity.title,
        details = entity.details,
        ownerUserId = entity.userId,
        createdAt = entity.createdAt,
        updatedAt = entity.updatedAt
    )

    fun mapToEntity(model: PaymentMethod) = PaymentMethodEntity(
        id = model.id,
        title = model.title,
        details = model.details,
        userId = model.ownerUserId,
        createdAt = model.createdAt,
        updatedAt = model.updatedAt
    )
}
