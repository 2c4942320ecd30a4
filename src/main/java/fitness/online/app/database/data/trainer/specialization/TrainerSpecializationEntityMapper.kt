/*
 * Copies id and name one-to-one between the Room entity and the domain TrainerSpecialization, in
 * both directions, with no validation or defaults.
 */
package fitness.online.app.database.data.trainer.specialization

import fitness.online.app.core.domain.model.user.TrainerSpecialization

class TrainerSpecializationEntityMapper {

    fun mapToDomain(entity: TrainerSpecializationEntity): TrainerSpecialization =
        TrainerSpecialization(
            id = entity.id,
            name = entity.name
        )

    fun mapToEntity(model: TrainerSpecialization): TrainerSpecializationEntity =
        TrainerSpecializationEntity(
            id = model.id,
            name = model.name
        )
}
