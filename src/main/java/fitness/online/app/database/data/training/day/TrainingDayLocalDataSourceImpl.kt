package fitness.online.app.database.data.training.day

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.database.api.TrainingDaysLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class TrainingDayLocalDataSourceImpl(private val dao: TrainingDayDao) :
    TrainingDaysLocalDataSource {
    /**
     * The next day is found by position within the same course: a previous day at position 3 looks
     * up position 4. If the DAO finds no such row, as after the last day, the result is null.
     */
    override suspend fun getNextTrainingDayInCourse(courseId: Long, previousDay: TrainingDay) =
        dao.getTrainingDayByCourseIdAndPosition(courseId, previousDay.position + 1)?.toDomain()

    override suspend fun getById(id: Long): TrainingDay? {
        return dao.getById(id)?.toDomain()
    }

    override suspend fun saveTrainingDay(trainingDay: TrainingDay) {
        Timber.i("Upsert training day id: ${trainingDay.id}")
        dao.insertOrUpdate(TrainingDayEntity.fromDomain(trainingDay))
    }

    override suspend fun saveTrainingDays(trainingDays: List<TrainingDay>) {
        Timber.i("Upsert training days ids: ${trainingDays.map { it.id }}")
        // The whole list is converted first and passed to the DAO in a single call, rather than
        // saved one day at a time.
        dao.insertOrUpdate(trainingDays.map { TrainingDayEntity.fromDomain(it) })
    }

    override suspend fun getTrainingDaysByCourseId(courseId: Long): List<TrainingDay> {
        return dao.getAllByCourseId(courseId).map { it.toDomain() }
    }

    override suspend fun deleteDayById(id: Long) {
        Timber.i("Delete training day by id: $id")
        return dao.deleteById(id)
    }

    override suspend fun deleteTrainingDaysByIds(trainingDayIds: List<Long>) {
        Timber.i("Delete training days by ids: $trainingDayIds")
        return dao.deleteTrainingDaysByIds(trainingDayIds)
    }

    override suspend fun getAll(): List<TrainingDay> {
        return dao.getAll().map { it.toDomain() }
    }

    override suspend fun deleteAll() = dao.deleteAll()

    override suspend fun updateDayCompletedPercentsById(dayId: Long, completePercent: Int) {
        dao.updateDayCompletedPercentsById(dayId, completePercent)
    }

    override fun observeByCourseId(courseId: Long): Flow<List<TrainingDay>> {
        return dao.observeByCourseId(courseId).map { entities -> entities.map { it.toDomain() } }
    }

    /**
     * A null emission, such as when no row has this id, stays null instead of being filtered out.
     */
    override fun observeByTrainingDayId(trainingDayId: Long): Flow<TrainingDay?> {
        return dao.observeById(trainingDayId).map { it?.toDomain() }
    }
}
