/*
 * Gives access to stored training-day exercises by forwarding each call to one method of
 * TrainingDayExercisesLocalDataSource, with no caching or transformation in between. The observe
 * methods return the data source's Flows, which keep emitting as the stored data changes. The
 * suspend methods do one-shot reads, upserts and deletes, and the two blocking variants wrap
 * suspend methods for callers that are not in a coroutine.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.api.TrainingDayExercisesLocalDataSource
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class TrainingDayExercisesRepository(
    private val localDataSource: TrainingDayExercisesLocalDataSource,
) {

    fun observeTrainingDayExercise(exerciseId: TrainingDayExerciseId): Flow<TrainingDayExercise?> {
        return localDataSource.observeExerciseById(exerciseId)
    }

    /**
     * Day lookups take a plain Long day id, while single-exercise lookups take a
     * TrainingDayExerciseId.
     */
    fun observeExercisesByDayId(dayId: Long): Flow<List<TrainingDayExercise>> {
        return localDataSource.observeExercisesByDay(dayId)
    }

    suspend fun getTrainingDayExercise(exerciseId: TrainingDayExerciseId): TrainingDayExercise? {
        return localDataSource.getExerciseById(exerciseId)
    }

    suspend fun getExercisesByDayId(dayId: Long): List<TrainingDayExercise> {
        return localDataSource.getExercisesByDay(dayId)
    }

    /**
     * runBlocking holds the calling thread until the read completes, so the caller waits for the
     * full database access.
     */
    fun getExercisesByDayIdRunBlocking(dayId: Long): List<TrainingDayExercise> {
        return runBlocking { getExercisesByDayId(dayId) }
    }

    suspend fun getExercisesByDayIdAndStatus(
        trainingDayId: Long,
        status: TrainingDayExerciseStatus
    ): List<TrainingDayExercise> {
        return localDataSource.getExercisesByDayIdAndStatus(trainingDayId, status)
    }

    suspend fun saveExercises(exercises: List<TrainingDayExercise>) {
        localDataSource.upsertExercises(exercises)
    }

    suspend fun deleteExercisesByIds(exercisesIds: List<TrainingDayExerciseId>) {
        // The ids are logged before the delete runs, so the log entry exists even if the delete
        // then throws.
        Timber.i("Delete exercises by ids: $exercisesIds")
        localDataSource.deleteExercisesByIds(exercisesIds)
    }

    suspend fun deleteAll() {
        localDataSource.deleteAll()
    }

    /**
     * Blocks the calling thread until every stored exercise has been deleted.
     */
    fun deleteAllBlocking() {
        runBlocking { deleteAll() }
    }
}
