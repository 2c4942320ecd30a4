package fitness.online.app.database.data.training.fit

import fitness.online.app.core.domain.model.fit.TrainingFitPoint

/**
 * Маппер для преобразования между Entity и доменной моделью TrainingFitPoint.
 */
class TrainingFitPointEntityMapper {

    /**
     * Преобразует доменную модель TrainingFitPoint в Entity для сохранения в БД.
     */
    fun mapToEntity(model: TrainingFitPoint): TrainingFitPointEntity {
        // id is left at its default of 0, which makes the insert assign a new id. Each mapped
        // point therefore becomes a new row.
        return TrainingFitPointEntity(
            time = model.time,
            pulse = model.pulse,
            steps = model.steps,
            calories = model.calories
        )
    }

    /**
     * Преобразует Entity из БД в доменную модель TrainingFitPoint.
     */
    fun mapToDomain(entity: TrainingFitPointEntity): TrainingFitPoint {
        // The id is dropped here, so two stored points with equal values map to equal domain
        // objects.
        return TrainingFitPoint(
            time = entity.time,
            pulse = entity.pulse,
            steps = entity.steps,
            calories = entity.calories
        )
    }
}
