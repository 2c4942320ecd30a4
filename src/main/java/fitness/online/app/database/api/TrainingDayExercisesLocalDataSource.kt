/*
 * Declares the local store contract for training-day exercises, keyed by TrainingDayExerciseId and
 * grouped by training day id. Suspend calls read or write once, while the Flow methods emit a
 * day's list or a single exercise as the store changes.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.types.TrainingDayExerciseId
import kotlinx.coroutines.flow.Flow

interface TrainingDayExercisesLocalDataSource {
    suspend fun upsertExercises(exercises: List<TrainingDayExercise>)
    /**
     * Returns ids from the given list, as TrainingDayExerciseId values, so a caller can compare
     * them with its own batch.
     */
    suspend fun getExistingExerciseIds(exerciseIds: List<TrainingDayExerciseId>): List<TrainingDayExerciseId>
    suspend fun deleteAll()
    fun observeExercisesByDay(trainingDayId: Long): Flow<List<TrainingDayExercise>>
    fun observeExerciseById(exerciseId: TrainingDayExerciseId): Flow<TrainingDayExercise?>
    suspend fun getExerciseById(exerciseId: TrainingDayExerciseId): TrainingDayExercise?
    suspend fun getExercisesByDayIds(trainingDayIds: List<Long>): List<TrainingDayExercise>
    suspend fun getExercisesByDayIdAndStatus(trainingDayId: Long, status: TrainingDayExerciseStatus): List<TrainingDayExercise>
    /**
     * Limited to published exercises of one day, keeping those whose ids appear in
     * keepExerciseIds.
     */
    suspend fun deletePublishedExercisesByDayIdNotIn(trainingDayId: Long, keepExerciseIds: List<TrainingDayExerciseId>)
}
