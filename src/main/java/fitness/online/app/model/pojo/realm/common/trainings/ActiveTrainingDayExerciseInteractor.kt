/*
 * Builds ActiveTrainingDayExercise values by pairing a planned day exercise with the handbook
 * exercise the user currently has selected for it, plus its alternatives. The selected id is kept
 * in ActiveTrainingDayExerciseStorage, keyed by the day-exercise id. When nothing is stored, the
 * planned handbookExerciseId is used and written back. Id-based lookups fetch the entry from
 * TrainingDayExercisesRepository, then go through getActiveExerciseByExercise and mapToDomain,
 * which resolves handbook entries. observeActiveExercise runs the same path reactively, and
 * switchActiveExerciseToNext cycles through ids supplied by AlternativeExercisesInteractor.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.data.repository.training.AlternativeExercisesInteractor
import fitness.online.app.feature.handbook.domain.HandbookRepository

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import timber.log.Timber

/** Предоставляет информацию об активном упражнении.
 *
 * В зависимости от состояния выбранного пользователем упражнения и ID из обычного упражнения
 * в [ActiveTrainingDayExercise] подтягиваются соответствующие данные. */
class ActiveTrainingDayExerciseInteractor(
    private val dayExercisesRepository: TrainingDayExercisesRepository,
    private val handbookRepository: HandbookRepository,
    private val activeTrainingDayExerciseStorage: ActiveTrainingDayExerciseStorage,
    private val alternativeExercisesInteractor: AlternativeExercisesInteractor
) {

    /**
     * Resolves the active id and every server recommendation against the handbook. The active
     * handbook exercise is passed on exactly as getExercise returns it, without the null filtering
     * that is applied to the alternatives.
     */
    private suspend fun mapToDomain(
        originalExercise: TrainingDayExercise,
        activeExerciseId: Long
    ): ActiveTrainingDayExercise {

        // mapNotNull drops recommendations whose handbook lookup returns null, so three
        // recommendations with one missing entry yield two alternatives; the id is taken from the
        // found exercise.
        val allAlternatives = originalExercise.altServerRecommendations.mapNotNull { serverRec ->
            val exercise = handbookRepository.getExercise(serverRec.handbookExerciseId)
            if (exercise == null) {
                null
            } else {
                TrainingDayAltExercise(
                    handbookExerciseId = exercise.id,
                    alternativeWeight = serverRec.alternativeWeight,
                    alternativeRepeats = serverRec.alternativeRepeats,
                    alternativePyramid = serverRec.alternativePyramid
                )
            }
        }

        val activeHandbookExercise = handbookRepository.getExercise(activeExerciseId)

        return ActiveTrainingDayExercise(
            originalExercise = originalExercise,
            activeExerciseId = activeExerciseId,
            activeHandbookExercise = activeHandbookExercise,
            allAlternatives = allAlternatives
        )
    }

    suspend fun createLocalActiveDayExercise(
        trainingDayExercise: TrainingDayExercise,
        finishedCompletedSet: ExerciseCompletedSet,
    ): ActiveTrainingDayExercise? {
        // A set recorded for another day exercise can't describe this one, so no result is built.
        if (finishedCompletedSet.trainingDayExerciseId != trainingDayExercise.id) return null
        // The exercise the set was actually performed with becomes the active one, even if it
        // differs from trainingDayExercise.handbookExerciseId.
        val handbookExerciseId = finishedCompletedSet.handbookExerciseId
        val handbookExercise =
            handbookRepository.getExercise(handbookExerciseId)
        if (handbookExercise == null) {
            Timber.w("Couldn't get handbook exercise exercise by id: $handbookExerciseId")
            return null
        }
        // Unlike mapToDomain, recommendations are copied without a handbook check, so ids missing
        // from the handbook are kept.
        val allAlternatives = trainingDayExercise.altServerRecommendations.map { serverRec ->
            TrainingDayAltExercise(
                handbookExerciseId = serverRec.handbookExerciseId,
                alternativeWeight = serverRec.alternativeWeight,
                alternativeRepeats = serverRec.alternativeRepeats,
                alternativePyramid = serverRec.alternativePyramid
            )
        }
        // Storage is neither read nor written here, so the user's stored selection is left
        // unchanged.
        return ActiveTrainingDayExercise(
            originalExercise = trainingDayExercise,
            activeExerciseId = handbookExerciseId,
            activeHandbookExercise = handbookExercise,
            allAlternatives = allAlternatives
        )
    }

    /** В зависимости от состояния выбранного пользователем упражнения и ID из обычного упражнения
     * подтягиваются соответствующие данные. */
    suspend fun getActiveExerciseByExercise(trainingDayExercise: TrainingDayExercise): ActiveTrainingDayExercise {
        // A stored selection takes priority; without one, the planned handbook exercise is active.
        val activeExerciseId =
            activeTrainingDayExerciseStorage.getActiveExerciseId(trainingDayExercise.id)
                ?: trainingDayExercise.handbookExerciseId

        // The id is written back even when it was read from storage, so after the first call the
        // storage always holds a value for this entry.
        activeTrainingDayExerciseStorage.setActiveExercise(trainingDayExercise.id,
            activeExerciseId)

        return mapToDomain(trainingDayExercise, activeExerciseId)
    }

    /**
     * Returns null when the repository has no entry with this id; otherwise it also persists the
     * fallback selection.
     */
    suspend fun getActiveExerciseById(trainingDayExerciseId: TrainingDayExerciseId): ActiveTrainingDayExercise? {
        val exerciseById =
            dayExercisesRepository.getTrainingDayExercise(trainingDayExerciseId)
        if (exerciseById == null) {
            return null
        }

        return getActiveExerciseByExercise(exerciseById)
    }

    suspend fun getActiveExerciseById(
        trainingDayId: Long,
        trainingDayExerciseId: TrainingDayExerciseId
    ): ActiveTrainingDayExercise? {
        // Loads the whole day and picks the matching entry, so an id belonging to another day
        // yields null.
        val trainingDayExercises =
            dayExercisesRepository.getExercisesByDayId(trainingDayId)
        val dayExercise = trainingDayExercises.firstOrNull { it.id == trainingDayExerciseId }
        return dayExercise?.let { getActiveExerciseByExercise(it) }
    }

    /**
     * Blocks the calling thread until the suspend lookup completes.
     */
    @Deprecated("Use the suspend getActiveExerciseById instead")
    @JvmName("getActiveExerciseByIdBlocking")
    fun getActiveExerciseByIdBlocking(trainingDayExerciseId: TrainingDayExerciseId) = runBlocking {
        getActiveExerciseById(trainingDayExerciseId)
    }

    /**
     * Reads only the stored value, with no fallback and no write, so this can be null before any
     * getActiveExerciseByExercise call.
     */
    fun getActiveExerciseId(trainingDayExerciseId: TrainingDayExerciseId) =
        activeTrainingDayExerciseStorage.getActiveExerciseId(trainingDayExerciseId)

    /** Java интероп */
    @JvmName("getActiveExerciseIdJava")
    fun getActiveExerciseIdJava(trainingDayExerciseId: TrainingDayExerciseId) =
        activeTrainingDayExerciseStorage.getActiveExerciseId(trainingDayExerciseId)

    fun observeActiveExercise(
        trainingDayExerciseId: TrainingDayExerciseId
    ): Flow<ActiveTrainingDayExercise?> = combine(
        activeTrainingDayExerciseStorage.observeActiveExercise(trainingDayExerciseId),
        dayExercisesRepository.observeTrainingDayExercise(trainingDayExerciseId)
    ) { activeId, exercise ->
        if (exercise == null) return@combine null
        // The combined flow emits whenever either source emits, and maps a missing exercise to
        // null.
        val originalExerciseId = exercise.handbookExerciseId
        // Persists the planned id when nothing is stored, matching getActiveExerciseByExercise.
        if (activeId == null) setActiveExerciseId(trainingDayExerciseId, originalExerciseId)
        mapToDomain(exercise, activeId ?: originalExerciseId)
    }

    /** Переключает активное упражнение для соответствующей записи плана тренировки. */
    fun setActiveExerciseId(
        trainingDayExerciseId: TrainingDayExerciseId,
        newHandbookExerciseId: Long
    ) {
        activeTrainingDayExerciseStorage.setActiveExercise(trainingDayExerciseId,
            newHandbookExerciseId)
    }

    /** Переключает активное упражнение для соответствующей записи плана тренировки. */
    suspend fun switchActiveExerciseToNext(
        course: TrainingCourse, dayExercise: TrainingDayExercise
    ): ActiveTrainingDayExercise {
        // Called first so the current selection, or its fallback, is stored and known.
        val active =
            getActiveExerciseByExercise(dayExercise)
        val allIdsInOrder =
            alternativeExercisesInteractor.getAvailableNextExerciseIds(course, dayExercise)
        // indexOf gives -1 when the active id is absent, which makes nextIndex 0 and selects the
        // first id.
        val activeIdIndex = allIdsInOrder.indexOf(active.activeExerciseId)
        val nextIndex = activeIdIndex + 1
        // Wraps around at the end: with ids [10, 20, 30] and active 30, nextIndex is 3, so 10 is
        // chosen. first() throws if the list is empty.
        val nextId =
            if (nextIndex >= 0 && nextIndex < allIdsInOrder.size) allIdsInOrder[nextIndex]
            else allIdsInOrder.first()

        activeTrainingDayExerciseStorage.setActiveExercise(dayExercise.id, nextId)

        // Re-reading builds the result from the id that was just stored.
        return getActiveExerciseByExercise(dayExercise)
    }
}
