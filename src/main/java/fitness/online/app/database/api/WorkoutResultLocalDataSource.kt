package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.result.WorkoutResult
import java.time.Instant
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

interface WorkoutResultLocalDataSource {
    fun observeAll(): Flow<List<WorkoutResult>>
    fun observeByUuid(workoutUuid: Uuid): Flow<WorkoutResult?>
    /**
     * A nullable courseId lets this call and getLastWorkoutResult accept no course, unlike
     * getByCourseId.
     */
    fun observeResultsCount(courseId: Long?): Flow<Int>
    suspend fun getByCourseId(courseId: Long): List<WorkoutResult>
    suspend fun getByTrainingDayId(trainingDayId: Long): List<WorkoutResult>
    suspend fun getLastWorkoutResult(courseId: Long?): WorkoutResult?
    suspend fun getAll(): List<WorkoutResult>

    /**
     * Сохранить результат тренировки
     */
    suspend fun upsertResult(result: WorkoutResult)

    /**
     * Сохранить несколько результатов
     */
    suspend fun upsertResults(results: List<WorkoutResult>)
    /**
     * Null when no result has this guid, as with observeByUuid.
     */
    suspend fun getByGuid(guid: Uuid): WorkoutResult?


    /**
     * Удалить результаты
     */
    suspend fun deleteResults(results: List<WorkoutResult>)

    /**
     * Получить результаты тренировок за период
     *
     * @param startDate начальная дата периода
     * @param endDate конечная дата периода
     * @return список результатов тренировок
     */
    suspend fun getPrileTecByDateRange(startDate: Instant, endDate: Instant): List<WorkoutResult>
    /**
     * courseId is nullable here, matching observeResultsCount and getLastWorkoutResult.
     */
    suspend fun syncResultsFromRemote(results: List<WorkoutResult>, courseId: Long?)
}
