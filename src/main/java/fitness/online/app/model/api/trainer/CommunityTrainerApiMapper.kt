/*
 * Converts legacy trainer objects from the API into domain CommunityTrainer values, either one at
 * a time or as a whole list by applying the single-item mapping to each element in order.
 */
package fitness.online.app.model.api.trainer

import fitness.online.app.core.domain.model.trainer.CommunityTrainer
import fitness.online.app.core.extensions.orZero
import fitness.online.app.model.pojo.legacy.common.trainer.Trainer

class CommunityTrainerApiMapper {

    /**
     * Stats and service are optional on the source. Missing stats pass null into orZero for both
     * rating fields, and a missing service leaves the service name, price and currency null.
     */
    fun mapToDomain(trainer: Trainer): CommunityTrainer = CommunityTrainer(
        id = trainer.id,
        fullName = trainer.fullName,
        avatarUrl = trainer.avatarUrl,
        achievement = trainer.trainerAchievements,
        ratingAverage = trainer.stats?.average.orZero(),
        ratingTotal = trainer.stats?.totalRecalls.orZero(),
        serviceName = trainer.service?.serviceName,
        servicePrice = trainer.service?.price,
        serviceCurrency = trainer.service?.currency
    )

    fun mapToDomain(trainers: List<Trainer>): List<CommunityTrainer> = trainers.map(::mapToDomain)
}
