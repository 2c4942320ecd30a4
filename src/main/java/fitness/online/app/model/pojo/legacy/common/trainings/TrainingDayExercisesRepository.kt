/*
 * Wraps TrainingDayExercisesLocalDataSource with suspend and Flow methods for reading, observing,
 * saving and clearing training day exercises. Every method delegates straight to the data source.
 * The only logic added here is choosing PUBLISHED or DELETED for the status queries, plus a
 * blocking variant for callers outside coroutines.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.api.TrainingDayExercisesLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class TrainingDayExercisesRepository(
    private val localDataSource: TrainingDayExercisesLocalDataSource
) {

    suspend fun deleteAll() {
        // Logged at info level so that a full wipe of the table shows up in the logs.
        Timber.i("deleteAll: deleting ALL training day exercises from Room")
        localDataSource.deleteAll()
    }

    suspend fun getDeletedExercisesByDay(dayId: Long): List<TrainingDayExercise> {
        return localDataSource.getExercisesByDayIdAndStatus(dayId, TrainingDayExerciseStatus.DELETED)
    }

    /**
     * Applies no status filter of its own, unlike getPublishedExercisesByDay; it reuses the
     * multi-day query with a one-element list.
     */
    suspend fun getExercisesByDayId(dayId: Long): List<TrainingDayExercise> {
        return getExercisesByDayIds(listOf(dayId))
    }

    /**
     * Blocks the calling thread until the query finishes, and asks for PUBLISHED rows only, so it
     * can differ from getExercisesByDayId for the same day.
     */
    @Deprecated("")
    fun getExercisesByDayIdRunBlocking(
        dayId: Long,
    ): List<TrainingDayExercise> = runBlocking {
        return@runBlocking getPublishedExercisesByDay(dayId)
    }

    suspend fun getExercisesByDayIds(dayIds: List<Long>): List<TrainingDayExercise> {
        return localDataSource.getExercisesByDayIds(dayIds)
    }

    suspend fun getPublishedExercisesByDay(dayId: Long): List<TrainingDayExercise> {
        return localDataSource.getExercisesByDayIdAndStatus(dayId, TrainingDayExerciseStatus.PUBLISHED)
    }

    suspend fun getTrainingDayExercise(
        exerciseId: TrainingDayExerciseId
    ): TrainingDayExercise? = localDataSource.getExerciseById(
        exerciseId = exerciseId
    )

    fun observeExercisesByDayId(dayId: Long): Flow<List<TrainingDayExercise>> {
        return localDataSource.observeExercisesByDay(dayId)
    }

    /**
     * Emits null while no row with this id exists, as getTrainingDayExercise returns null then.
     */
    fun observeTrainingDayExercise(
        exerciseId: TrainingDayExerciseId
    ): Flow<TrainingDayExercise?> = localDataSource.observeExerciseById(
        exerciseId = exerciseId
    )

    /**
     * Writes through the data source's upsert, so the rows passed in are inserted or updated.
     */
    suspend fun saveExercises(exercises: List<TrainingDayExercise>) {
        localDataSource.upsertExercises(exercises)
    }
}
