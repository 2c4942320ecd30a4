/*
 * Declares the local store contract for training days, which belong to a course by courseId;
 * lookups and writes are suspend calls, while the two observe methods return Flows.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.day.TrainingDay
import kotlinx.coroutines.flow.Flow

interface TrainingDaysLocalDataSource {
    fun observeByCourseId(courseId: Long): Flow<List<TrainingDay>>
    fun observeByTrainingDayId(trainingDayId: Long): Flow<TrainingDay?>
    /**
     * Takes the whole previous day rather than its id, and its nullable result covers a course
     * with no following day.
     */
    suspend fun getNextTrainingDayInCourse(courseId: Long, previousDay: TrainingDay): TrainingDay?
    suspend fun getTrainingDaysByCourseId(courseId: Long): List<TrainingDay>
    suspend fun getAll(): List<TrainingDay>
    suspend fun getById(id: Long): TrainingDay?
    suspend fun saveTrainingDay(trainingDay: TrainingDay)
    suspend fun saveTrainingDays(trainingDays: List<TrainingDay>)
    suspend fun updateDayCompletedPercentsById(dayId: Long, completePercent: Int)
    suspend fun deleteTrainingDaysByIds(trainingDayIds: List<Long>)
    suspend fun deleteDayById(id: Long)
    suspend fun deleteAll()
}
