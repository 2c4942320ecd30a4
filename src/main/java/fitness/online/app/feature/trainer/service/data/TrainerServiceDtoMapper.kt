/*
 * Converts trainer services between the network DTO and the domain model in both directions. The
 * injected InstantStringConverter handles the createdAt and updatedAt timestamps, and the
 * service-type enum converts itself each way. Mapping to the domain can drop a record, while
 * mapping to a DTO always yields one.
 */
package fitness.online.app.feature.trainer.service.data

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.core.network.legacy.trainer.ServiceTypeEnumDto
import fitness.online.app.core.network.legacy.trainer.TrainerServiceDto

class TrainerServiceDtoMapper(
    private val instantConverter: InstantStringConverter
) {
    fun mapToDomainOrNull(dto: TrainerServiceDto): TrainerService? {
        // A DTO without an id gives null instead of a model, so callers using mapNotNull simply
        // skip it.
        val serviceId = dto.id ?: return null
        return TrainerService(
            serviceId = serviceId,
            price = dto.price,
            isEnabled = dto.isEnabled,
            serviceName = dto.serviceName,
            serviceType = dto.serviceType.toDomain(),
            currency = dto.currency,
            comment = dto.comment,
            status = dto.status,
            isGeneral = dto.isGeneral,
            createdAt = instantConverter.fromStringToInstant(dto.createdAt),
            updatedAt = instantConverter.fromStringToInstant(dto.updatedAt)
        )
    }

    fun mapToDto(model: TrainerService): TrainerServiceDto {
        // Fills a new DTO from its no-argument constructor with the same fields mapToDomainOrNull
        // reads, so a model survives the round trip.
        return TrainerServiceDto().apply {
            id = model.serviceId
            price = model.price
            isEnabled = model.isEnabled
            serviceName = model.serviceName
            serviceType = ServiceTypeEnumDto.fromDomain(model.serviceType)
            currency = model.currency
            comment = model.comment
            status = model.status
            isGeneral = model.isGeneral
            createdAt = instantConverter.fromInstantToString(model.createdAt)
            updatedAt = instantConverter.fromInstantToString(model.updatedAt)
        }
    }
}
