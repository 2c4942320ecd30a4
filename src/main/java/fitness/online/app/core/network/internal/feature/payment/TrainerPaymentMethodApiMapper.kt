/*
 * Turns a trainer payment method DTO into the domain PaymentMethod, converting both timestamp
 * strings to Instants through the injected converter.
 */
package fitness.online.app.core.network.internal.feature.payment

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.user.PaymentMethod

class TrainerPaymentMethodApiMapper(
    private val instantStringConverter: InstantStringConverter
) {

    fun mapToDomain(dto: TrainerPaymentMethodDto): PaymentMethod {
        return with(dto) {
            PaymentMethod(
                id = id,
                title = title,
                details = details,
                ownerUserId = assignedToUserId,
                createdAt = instantStringConverter.fromStringToInstant(createdAt),
                updatedAt = instantStringConverter.fromStringToInstant(updatedAt)
            )
        }
    }
}
