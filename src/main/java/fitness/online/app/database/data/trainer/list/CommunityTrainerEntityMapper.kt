/*
 * Converts trainers between the domain model and the Room entity by copying each field across
 * unchanged. The two directions are not symmetric: writing needs a position from the caller, and
 * reading drops it, so after a round trip the order survives only through the DAO query's sorting.
 */
package fitness.online.app.database.data.trainer.list

import fitness.online.app.core.domain.model.trainer.CommunityTrainer

class CommunityTrainerEntityMapper {

    /**
     * Position comes from the caller, not the model; for example, the third item of a page is
     * passed index 2 and stored as position 2.
     */
    fun mapToEntity(
        model: CommunityTrainer,
        position: Int
    ): CommunityTrainerEntity =
        CommunityTrainerEntity(
            id = model.id,
            fullName = model.fullName,
            avatarUrl = model.avatarUrl,
            achievement = model.achievement,
            ratingAverage = model.ratingAverage,
            ratingTotal = model.ratingTotal,
            serviceName = model.serviceName,
            servicePrice = model.servicePrice,
            serviceCurrency = model.serviceCurrency,
            position = position
        )

    /**
     * Position is dropped here, so callers must keep the order of the list returned by the query.
     */
    fun mapToDomain(
        entity: CommunityTrainerEntity
    ): CommunityTrainer =
        CommunityTrainer(
            id = entity.id,
            fullName = entity.fullName,
            avatarUrl = entity.avatarUrl,
            achievement = entity.achievement,
            ratingAverage = entity.ratingAverage,
            ratingTotal = entity.ratingTotal,
            serviceName = entity.serviceName,
            servicePrice = entity.servicePrice,
            serviceCurrency = entity.serviceCurrency
        )
}
