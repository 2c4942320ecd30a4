/*
 * Works out which handbook exercise is currently active for a training day exercise and builds
 * ActiveTrainingDayExercise values from it. The active id is kept in
 * activeTrainingDayExerciseStorage, keyed by day exercise id. When nothing is stored yet, the
 * exercise's originalHandbookExerciseId is written back and then used. mapToDomain joins the day
 * exercise with handbook lookups for the active exercise and its server-recommended alternatives.
 * The available ids come from AlternativeExercisesInteractor, and switchActiveExerciseToNext moves
 * the stored id along that list.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.model.pojo.realm.common.trainings.TrainingDayAltExercise
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.data.repository.training.AlternativeExercisesInteractor
import fitness.online.app.feature.handbook.domain.HandbookRepository
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.runBlocking
import timber.log.Timber

 class ActiveTrainingDayExerciseInteractor(
	private val dayExercisesRepository: TrainingDayExercisesRepository,
	private val handbookRepository: HandbookRepository,
	private val activeTrainingDayExerciseStorage: ActiveTrainingDayExerciseStorage,
	private val alternativeExercisesInteractor: AlternativeExercisesInteractor
) {
	/**
	 * Recommendations whose alternative id has no handbook exercise are dropped. The active
	 * handbook exercise is passed through even when the lookup returns null.
	 */
	private suspend fun mapToDomain(originalExercise: TrainingDayExercise, activeExerciseId: Long): ActiveTrainingDayExercise {
		val altExercises = originalExercise.altServerRecommendations
			.mapNotNull {
				handbookRepository.getExercise(it.alternativeExerciseId)
					?.let { exercise ->
						TrainingDayAltExercise(
							exercise.id,
							it.alternativeWeight,
							it.alternativeRepeats,
							it.alternativePyramid
						)
					}
			}
		return ActiveTrainingDayExercise(
			originalExercise,
			activeExerciseId,
			handbookRepository.getExercise(activeExerciseId),
			altExercises
		)
	}

	/**
	 * Returns null, after a warning, when the handbook has no exercise for the id. Unlike
	 * mapToDomain, alternatives are copied without a handbook check. Storage is neither read nor
	 * written here.
	 */
	suspend fun createLocalActiveDayExercise(trainingDayExercise: TrainingDayExercise, handbookExerciseIdForDayExercise: Long): ActiveTrainingDayExercise? {
		val exercise = handbookRepository.getExercise(handbookExerciseIdForDayExercise)
		if(exercise == null) Timber.w("Couldn't get handbook exercise exercise by id: $handbookExerciseIdForDayExercise")
		return exercise?.let {
			ActiveTrainingDayExercise(
				trainingDayExercise,
				handbookExerciseIdForDayExercise,
				it,
				trainingDayExercise.altServerRecommendations.map {
					TrainingDayAltExercise(it.alternativeExerciseId, it.alternativeWeight, it.alternativeRepeats, it.alternativePyramid)
				}
			)
		}
	}

	suspend fun createLocalActiveDayExercise(trainingDayExercise: TrainingDayExercise, finishedCompletedSet: ExerciseCompletedSet): ActiveTrainingDayExercise? {
		// A completed set that belongs to a different day exercise yields null instead of an
		// exercise.
		if(finishedCompletedSet.dayExerciseId != trainingDayExercise.id) return null
		return createLocalActiveDayExercise(trainingDayExercise, finishedCompletedSet.completedHandbookExerciseId)
	}

	suspend fun getActiveExerciseByExercise(trainingDayExercise: TrainingDayExercise): ActiveTrainingDayExercise {
		// Reading has a side effect: the resolved id, including the original-id fallback, is
		// persisted. Later reads and observers then see the same value.
		val activeId = activeTrainingDayExerciseStorage.getActiveExerciseId(trainingDayExercise.id)
			?: trainingDayExercise.originalHandbookExerciseId
		activeTrainingDayExerciseStorage.setActiveExercise(trainingDayExercise.id, activeId)
		return mapToDomain(trainingDayExercise, activeId)
	}

	suspend fun getActiveExerciseById(dayExerciseId: TrainingDayExerciseId): ActiveTrainingDayExercise? {
		return dayExercisesRepository.getTrainingDayExercise(dayExerciseId)
			?.let { getActiveExerciseByExercise(it) }
	}

	/**
	 * Searches only the published exercises of the given day, so an id from another day gives
	 * null.
	 */
	suspend fun getActiveExerciseById(trainingDayId: Long, dayExerciseId: TrainingDayExerciseId): ActiveTrainingDayExercise? {
		return dayExercisesRepository.getPublishedExercisesByDay(trainingDayId)
			.find { it.id == dayExerciseId }
			?.let { getActiveExerciseByExercise(it) }
	}

	@Deprecated("")
	fun getActiveExerciseByIdBlocking(dayExerciseId: Long): ActiveTrainingDayExercise? {
		// Blocks the calling thread until the repository and storage calls finish.
		return runBlocking(EmptyCoroutineContext) {
			dayExercisesRepository.getTrainingDayExercise(TrainingDayExerciseId(dayExerciseId))
				?.let { getActiveExerciseByExercise(it) }
		}
	}

	/**
	 * Plain storage read with no fallback: null until some id has been stored.
	 */
	fun getActiveExerciseId(dayExerciseId: TrainingDayExerciseId): Long? {
		return activeTrainingDayExerciseStorage.getActiveExerciseId(dayExerciseId)
	}

	fun getActiveExerciseIdJava(dayExerciseId: Long): Long? {
		return activeTrainingDayExerciseStorage.getActiveExerciseId(TrainingDayExerciseId(dayExerciseId))
	}

	suspend fun getAvailableAlternatives(course: TrainingCourse, dayExercise: TrainingDayExercise): List<ActiveTrainingDayExercise> {
		// Ids without a handbook exercise are filtered out, so the result can be shorter than the
		// id list.
		return alternativeExercisesInteractor.getAvailableNextExerciseIds(course, dayExercise)
			.mapNotNull { mapToDomain(dayExercise, it).takeIf { it.activeHandbookExercise != null } }
	}

	fun observeActiveExercise(dayExerciseId: TrainingDayExerciseId): Flow<ActiveTrainingDayExercise?> {
		// Emits again whenever either the stored id or the day exercise changes. A missing day
		// exercise emits null.
		return combine(
			activeTrainingDayExerciseStorage.observeActiveExercise(dayExerciseId),
			dayExercisesRepository.observeTrainingDayExercise(dayExerciseId)
		) {
			activeId, exercise ->
				exercise ?: return@combine null
				val originalId = exercise.originalHandbookExerciseId
				// Persists the fallback so the stored id matches the value being emitted.
				if(activeId == null) activeTrainingDayExerciseStorage.setActiveExercise(dayExerciseId, originalId)
				mapToDomain(exercise, activeId ?: originalId)
		}
	}

	fun setActiveExerciseId(dayExerciseId: TrainingDayExerciseId, newHandbookExerciseId: Long) {
		activeTrainingDayExerciseStorage.setActiveExercise(dayExerciseId, newHandbookExerciseId)
	}

	suspend fun switchActiveExerciseToNext(course: TrainingCourse, dayExercise: TrainingDayExercise): ActiveTrainingDayExercise? {
		// Going through getActiveExerciseByExercise first fills an unset id with the original.
		val currentActiveId = getActiveExerciseByExercise(dayExercise).activeExerciseId
		// Example: with options [5, 7, 9] and current 9, indexOf gives 2, plus 1 is 3, which is
		// outside the indices, so 5 is chosen. A current id missing from the list gives index -1 +
		// 1 = 0, the first option.
		val options = alternativeExercisesInteractor.getAvailableNextExerciseIds(course, dayExercise)
		// Past the last option, wrap around to the first one
		val nextId = options.indexOf(currentActiveId).plus(1)
			.let { if(it in options.indices) options[it] else options.first() }
		activeTrainingDayExerciseStorage.setActiveExercise(dayExercise.id, nextId)
		// Rebuilt from storage so the returned value reflects the id just written.
		return getActiveExerciseByExercise(dayExercise)
	}
}
