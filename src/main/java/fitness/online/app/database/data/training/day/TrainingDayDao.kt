/*
 * Declares the operations on the training_days table, keyed by day id or course id. One-shot reads
 * and writes are suspend calls, and the observe methods return flows that the implementation
 * re-runs when the table changes.
 */
package fitness.online.app.database.data.training.day

import fitness.online.app.core.domain.model.training.day.TrainingDayStatus
import kotlinx.coroutines.flow.Flow

interface TrainingDayDao {

    suspend fun getById(
        id: Long
    ): TrainingDayEntity?

    fun observeById(
        trainingDayId: Long
    ): Flow<TrainingDayEntity?>

    suspend fun getAll(): List<TrainingDayEntity>

    suspend fun getAllByCourseId(
        courseId: Long
    ): List<TrainingDayEntity>

    suspend fun deleteAll()

    suspend fun deleteById(id: Long)

    suspend fun deleteTrainingDaysByIds(trainingDayIds: List<Long>)

    fun observeByCourseId(
        id: Long
    ): Flow<List<TrainingDayEntity>>

    suspend fun getTrainingDayByCourseIdAndPosition(
        courseId: Long,
        position: Int
    ): TrainingDayEntity?

    suspend fun insertOrUpdate(trainingDay: TrainingDayEntity)

    suspend fun insertOrUpdate(trainingDays: List<TrainingDayEntity>)

    suspend fun updateDayCompletedPercentsById(
        dayId: Long,
        completePercent: Int
    )

    suspend fun getAllByCourseIdAndStatus(
        dayId: Long,
        status: TrainingDayStatus
    ): List<TrainingDayEntity>

    companion object {
        // SQL condition that leaves out rows whose stored status is 'deleted'; the
        // course-and-position query in the implementation spells out the same text inline.
        const val NOT_DELETED = "status != 'deleted'"
    }
}
