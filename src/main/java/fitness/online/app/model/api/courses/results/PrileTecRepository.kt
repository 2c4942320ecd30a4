package fitness.online.app.model.api.courses.results

import fitness.online.app.activity.prileTec.domain.WorkoutHistoricalExercisesFilter
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResult
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.api.PendingWorkoutResultLocalDataSource
import fitness.online.app.database.api.WorkoutResultLocalDataSource
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.util.coroutines.dropFirst
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PrileTecRepository(
    private val localDataSource: WorkoutResultLocalDataSource,
    private val pendingLocalDataSource: PendingWorkoutResultLocalDataSource,
    private val trainingDayExercisesRepository: TrainingDayExercisesRepository,
    private val completedSetsRepository: ExerciseCompletedSetsRepository,
    private val handbookRepository: HandbookRepository,
    private val historicalExercisesFilter: WorkoutHistoricalExercisesFilter
) {

    /**
     * Retrieves pending workout results that are ready for synchronization.
     */
    suspend fun getPrileTecForSync(): List<PendingWorkoutResult> {
        return pendingLocalDataSource.getAllPending()
    }

    /**
     * Gets a specific workout result by the given argument.
     */
    suspend fun getSingleWorkoutResult(forArg: WorkoutResultSingleForArg): WorkoutResult? {
        // This when has no else branch, so adding a new subtype of the argument fails to compile
        // until it is handled here.
        return when (forArg) {
            is WorkoutResultSingleForArg.ForGuid -> localDataSource.getByGuid(forArg.guid)
        }
    }

    /**
     * Retrieves a list of workout results based on the specified query parameters.
     */
    suspend fun getPrileTec(forArg: PrileTecForArg): List<WorkoutResult> {
        // This when has no else branch, so every new argument subtype must get its own branch
        // here.
        return when (forArg) {
            is PrileTecForArg.ForCourse -> localDataSource.getByCourseId(forArg.courseId)
            is PrileTecForArg.ForTrainingDay -> localDataSource.getByTrainingDayId(forArg.trainingDayId)
            is PrileTecForArg.ForDateRange -> localDataSource.getPrileTecByDateRange(forArg.dateRange.begin, forArg.dateRange.end)
        }
    }

    /**
     * Retrieves all workout results from local storage.
     */
    suspend fun getAllPrileTec(): List<WorkoutResult> {
        return localDataSource.getAll()
    }

    /**
     * Observes changes to the count of workout results, optionally filtered by course ID.
     */
    fun observeResultCount(courseId: Long?): Flow<Int> {
        // Repeated equal counts are collapsed. For example, 3, 3, 4 reaches collectors as 3, 4.
        return localDataSource.observeResultsCount(courseId).distinctUntilChanged()
    }

    /**
     * Emits on every change of the result count, skipping the first value.
     */
    fun observeResultsChanges(courseId: Long?): Flow<Unit> {
        // Unlike observeResultCount there is no distinctUntilChanged here, so every emission after
        // the first is passed on, even when the count is the same as before.
        return localDataSource.observeResultsCount(courseId).map {}.dropFirst()
    }

    /**
     * Observes a specific workout result by its unique identifier.
     */
    fun observeWorkoutResult(uuid: Uuid): Flow<WorkoutResult?> {
        return localDataSource.observeByUuid(uuid)
    }

    /**
     * Observes all workout results from local storage.
     */
    fun observeAllPrileTec(): Flow<List<WorkoutResult>> {
        return localDataSource.observeAll()
    }

    /**
     * Gets the most recent workout result, optionally filtered by course ID.
     */
    suspend fun getLastWorkoutResult(courseId: Long?): WorkoutResult? {
        return localDataSource.getLastWorkoutResult(courseId)
    }

    /**
     * Gets full workout results data including completed sets, exercise details, and historical data.
     */
    suspend fun getPrileTecFull(params: PrileTecDataParams): PrileTecExtended {
        val completedSets = completedSetsRepository.getCompletedSetsForWorkout(params.workoutGuid)
        // Ids are made distinct before the lookup, so each handbook exercise is fetched once. For
        // example, sets with ids 5, 5 and 7 cause two lookups.
        val exercises = completedSets
            .map { it.completedHandbookExerciseId }
            .distinct()
            .mapNotNull { exerciseId -> handbookRepository.getExercise(exerciseId) }
        val exercisesMap = exercises.associateBy { it.id }
        // The completed sets already loaded are reused for the interval filter instead of being
        // fetched again.
        val historicalData = getHistoricalTrainingDayExercises(params, completedSets)
        return PrileTecExtended(completedSets, historicalData, exercisesMap)
    }

    /**
     * Gets the training day exercises filtered for the workout interval, keyed by their id.
     */
    suspend fun getHistoricalTrainingDayExercises(
        params: PrileTecDataParams,
        completedSets: List<ExerciseCompletedSet>
    ): Map<TrainingDayExerciseId, TrainingDayExercise> {
        val trainingDayExercises = trainingDayExercisesRepository.getExercisesByDayId(params.trainingDayId)
        val filteredExercises = historicalExercisesFilter.filterExercisesForWorkoutInterval(
            params.workoutPeriod,
            trainingDayExercises,
            completedSets
        )
        // If two filtered exercises share an exerciseId, only the last one is kept in the map.
        return filteredExercises
            .associateBy { it.id }
    }
}
