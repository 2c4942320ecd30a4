package fitness.online.app.database.data.training.fit

import fitness.online.app.core.domain.model.fit.TrainingFitPoint
import fitness.online.app.database.api.TrainingFitPointLocalDataSource

/**
 * Реализация локального источника данных для точек тренировки.
 * Работает с таблицей training_fit_points через DAO.
 */
class TrainingFitPointLocalDataSourceImpl(
    private val dao: TrainingFitPointDao,
    private val mapper: TrainingFitPointEntityMapper
) : TrainingFitPointLocalDataSource {

    /**
     * Получить все точки данных, начиная с указанного времени.
     */
    override suspend fun getPointsFrom(startTime: Long): List<TrainingFitPoint> {
        // Points keep the DAO's ascending time order. The lower bound is inclusive.
        return dao.getFrom(startTime).map { entity ->
            mapper.mapToDomain(entity)
        }
    }

    /**
     * Получить все точки данных в указанном временном диапазоне.
     */
    override suspend fun getPointsInRange(startTime: Long, endTime: Long): List<TrainingFitPoint> {
        // Both bounds are inclusive, and the result is in ascending time order.
        return dao.getInRange(startTime, endTime).map { entity ->
            mapper.mapToDomain(entity)
        }
    }

    /**
     * Добавить новую точку данных.
     */
    override suspend fun insertPoint(point: TrainingFitPoint) {
        // The mapped entity always has id 0, so this always adds a row and never updates one.
        // Inserting the same point twice stores two rows.
        val entity = mapper.mapToEntity(point)
        dao.insert(entity)
    }

    /**
     * Удалить все точки данных.
     */
    override suspend fun deleteAllPoints() {
        // This clears the whole table, not just the points after some time.
        dao.deleteAll()
    }
}
