/*
 * Converts trainer stats and recalls between domain models and Room entities, copying field by
 * field with no checks. Each type has one overload per direction. On the entity side the caller
 * supplies the trainer id for stats and the list position for recalls, because neither comes from
 * the model here.
 */
package fitness.online.app.database.data.trainer.feedback

import fitness.online.app.core.domain.model.trainer.RatingBreakdown
import fitness.online.app.core.domain.model.trainer.Recall
import fitness.online.app.core.domain.model.trainer.TrainerStats

class TrainerFeedbackEntityMapper {

    /**
     * The five flat rating columns are regrouped into one RatingBreakdown, with ratingOne going to
     * one and so on.
     */
    fun mapToDomain(entity: TrainerStatsEntity): TrainerStats = TrainerStats(
        average = entity.average,
        totalRecalls = entity.totalRecalls,
        byRating = RatingBreakdown(
            one = entity.ratingOne,
            two = entity.ratingTwo,
            three = entity.ratingThree,
            four = entity.ratingFour,
            five = entity.ratingFive,
        )
    )

    fun mapToEntity(model: TrainerStats, trainerId: Long): TrainerStatsEntity = TrainerStatsEntity(
        trainerId = trainerId,
        average = model.average,
        totalRecalls = model.totalRecalls,
        ratingOne = model.byRating.one,
        ratingTwo = model.byRating.two,
        ratingThree = model.byRating.three,
        ratingFour = model.byRating.four,
        ratingFive = model.byRating.five,
    )

    /**
     * position is not carried over, so recall order survives only as the sort of the query that
     * loaded the rows.
     */
    fun mapToDomain(entity: RecallEntity): Recall = Recall(
        id = entity.id,
        trainerId = entity.trainerId,
        userId = entity.userId,
        text = entity.text,
        rating = entity.rating,
        number = entity.number,
        createdAt = entity.createdAt,
        updatedAt = entity.updatedAt,
    )

    fun mapToEntity(model: Recall, position: Int): RecallEntity = RecallEntity(
        id = model.id,
        trainerId = model.trainerId,
        userId = model.userId,
        text = model.text,
        rating = model.rating,
        number = model.number,
        createdAt = model.createdAt,
        updatedAt = model.updatedAt,
        position = position,
    )
}
