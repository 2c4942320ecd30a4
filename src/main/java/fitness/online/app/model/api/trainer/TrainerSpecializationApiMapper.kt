/*
 * Maps specialization DTOs to domain TrainerSpecialization values, skipping without logging any
 * DTO whose id or name is null.
 */
package fitness.online.app.model.api.trainer

import fitness.online.app.core.domain.model.user.TrainerSpecialization
import fitness.online.app.core.network.legacy.user.TrainerSpecializationDto

class TrainerSpecializationApiMapper {

    fun mapToDomain(dtos: List<TrainerSpecializationDto>): List<TrainerSpecialization> {
        return ArrayList<TrainerSpecialization>().apply {
            // The return@forEach inside the constructor arguments abandons the element before add
            // runs, so no partial object is created.
            dtos.forEach { dto ->
                add(
                    TrainerSpecialization(
                        id = dto.id ?: return@forEach,
                        name = dto.name ?: return@forEach
                    ),
                )
            }
        }
    }
}
