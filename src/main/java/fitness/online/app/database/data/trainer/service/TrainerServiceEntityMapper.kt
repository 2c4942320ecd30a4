/*
 * Converts between the Room row for a trainer service and the domain TrainerService. The domain
 * model has no trainer id or position, so mapToDomain drops them and mapToEntity takes them from
 * the caller. serviceType is stored as a string in the row and held as a TrainerServiceType in the
 * domain, converted through fromValueOrDefault and stringValue.
 */
package fitness.online.app.database.data.trainer.service

import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.trainer.TrainerService

class TrainerServiceEntityMapper {
    fun mapToDomain(entity: TrainerServiceEntity): TrainerService = TrainerService(
        serviceId = entity.id,
        price = entity.price,
        isEnabled = entity.isEnabled,
        serviceName = entity.serviceName,
        serviceType = TrainerServiceType.fromValueOrDefault(entity.serviceType),
        currency = entity.currency,
        comment = entity.comment,
        status = entity.status,
        isGeneral = entity.isGeneral,
        createdAt = entity.createdAt,
        updatedAt = entity.updatedAt
    )

    /**
     * position is stored exactly as given, and the DAO sorts by it. Passing each item's list
     * index, for example 0, 1, 2, brings the list back in the same order.
     */
    fun mapToEntity(model: TrainerService, trainerId: Long, position: Int): TrainerServiceEntity =
        TrainerServiceEntity(
            id = model.serviceId,
            trainerId = trainerId,
            position = position,
            price = model.price,
            isEnabled = model.isEnabled,
            serviceName = model.serviceName,
            serviceType = model.serviceType.stringValue,
            currency = model.currency,
            comment = model.comment,
            status = model.status,
            isGeneral = model.isGeneral,
            createdAt = model.createdAt,
            updatedAt = model.updatedAt
        )
}
