/*
 * Builds the title, summary, icon and progress percentage for the workout timer notification,
 * based on the exercise the session timer currently points at. fetchSync reads the timer data and
 * looks up the active exercise and its handbook entry. It then combines formatTitleAndProgress,
 * which compares completed and needed actions from today's completed sets, with formatSummary,
 * which gives the exercise's position among the day's published exercises. It returns the shared
 * empty result when there is no timer data, the timer data equals the previous call's, or no
 * handbook exercise is found. prefetch runs fetchSync on a one-thread executor and keeps non-empty
 * results in last.
 */
package fitness.online.app.util.globalTrainingTimer.service.data

import android.annotation.SuppressLint
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.model.pojo.legacy.common.trainings.isFloatValuesExpected
import fitness.online.app.util.StringUtils
import fitness.online.app.util.emptyString
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionCurrentExerciseTimerData
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.media.glide.ImageHandbookUtils
import fitness.online.app.util.trainings.ExerciseHelper
import kotlin.math.roundToInt
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import timber.log.Timber

class WorkoutSessionTimerNotificationFetcher(
	private val activeTrainingDayExerciseInteractor: ActiveTrainingDayExerciseInteractor,
	private val workoutSessionTimerFacade: WorkoutSessionTimerFacade,
	private val dayExercisesRepository: TrainingDayExercisesRepository,
	private val completedSetsRepository: ExerciseCompletedSetsRepository
) {
	companion object {
		/**
		 * One worker with an unbounded queue, so fetches run one at a time in submission order;
		 * being in the companion object, it is shared by every instance.
		 */
		private val prefetchExecutor = ThreadPoolExecutor(
			1, 1, 0L, TimeUnit.MILLISECONDS,
			LinkedBlockingQueue()
		)
		/**
		 * Returned in every skip case; prefetch compares results against it so those cases leave
		 * last untouched.
		 */
		private val emptyNotification = TrainingNotificationData(null, null, null, 0)
	}

	/**
	 * Holds the most recent non-empty result from prefetch and keeps the previous value when a
	 * fetch comes back empty.
	 */
	var last: TrainingNotificationData? = null
		private set

	/**
	 * Assigned before the exercise lookup, so the same timer data is skipped on the next call even
	 * when this call ends early with the empty result.
	 */
	private var lastTimerData: WorkoutSessionCurrentExerciseTimerData? = null

	suspend fun fetchSync(): TrainingNotificationData {
		val timerData = workoutSessionTimerFacade.getWorkoutSessionCurrentExerciseTimerData()
			?: return emptyNotification

		// Skip unchanged timer data
		if (timerData == lastTimerData) {
			return emptyNotification
		}
		lastTimerData = timerData

		val activeExercise =
			activeTrainingDayExerciseInteractor.getActiveExerciseById(TrainingDayExerciseId(timerData.exerciseId))
		val handbookExercise = activeExercise?.activeHandbookExercise
			?: return emptyNotification

		val icon = ImageHandbookUtils.loadHandbookIconFromAssets(handbookExercise.photoUrl)
		val trainingExercise = activeExercise.originalExercise

		val (title, progress) = formatTitleAndProgress(handbookExercise, trainingExercise)
		val summary = formatSummary(handbookExercise, trainingExercise)

		return TrainingNotificationData(title, summary, icon, progress)
	}

	private suspend fun formatSummary(
		handbookExercise: HandbookExercise,
		trainingExercise: TrainingDayExercise
	): String = dayExercisesRepository
		.getPublishedExercisesByDay(trainingExercise.trainingDayId)
		.takeIf { it.isNotEmpty() }
		?.let {
			val exercisesTotal = it.size
			// Falls back to the first position when the exercise is not in the list
			val exerciseNumber = it.indexOfFirst { exercise ->
				trainingExercise.id == exercise.id
			}.coerceAtLeast(0) + 1
			// Example: the exercise at index 2 of a 5-item list gives number 3 with total 5; an
			// empty list gives an empty summary instead.
			ExerciseHelper.getFormattedTitleWithNumber(
				handbookExercise,
				exercisesTotal,
				exerciseNumber
			)
		} ?: emptyString()

	private suspend fun formatTitleAndProgress(
		handbookExercise: HandbookExercise,
		trainingExercise: TrainingDayExercise
	): Pair<String, Int> {
		// Title is needed always
		val title = handbookExercise.title
		// An empty title yields an empty string and zero progress without querying completed sets.
		if (title.isEmpty()) {
			return emptyString() to 0
		}

		val actionsNeeded = ExerciseHelper.getActionNeededCount(trainingExercise)
		// Float totals are truncated, so 12.5 completed becomes 12.
		val actionsCompleted = getCompletedExerciseCount(trainingExercise).toInt()
		val progress: Int

		val progressString = when {
			actionsCompleted <= 0 && actionsNeeded <= 0 -> {
				progress = 0
				""
			}
			// Reached only when at least one action is completed but none are needed, so the count
			// is shown without a target.
			actionsNeeded == 0 -> {
				progress = 0
				"$actionsCompleted/-"
			}
			else -> {
				// Example: 3 completed of 4 needed gives 75; completing more than needed gives a
				// value above 100.
				progress = (actionsCompleted.toFloat() / actionsNeeded * 100).roundToInt()
				"$actionsCompleted/$actionsNeeded"
			}
		}

		val progressWithLocalizedDigits =
			StringUtils.convertNumbersToArabic(progressString)

		return "$progressWithLocalizedDigits $title" to progress
	}

	private suspend fun getCompletedExerciseCount(exercise: TrainingDayExercise): Float {
		val isFloat = exercise.isFloatValuesExpected
		var result = 0f

		val completedSets = completedSetsRepository.getTodayCompletedSets(exercise)

		for (set in completedSets) {
			// Float exercises sum each set's value, and other exercises count one per set.
			result += if (isFloat) set.numericValue else 1f
		}

		return result
	}

	@SuppressLint("CheckResult")
	fun prefetch() {
		// Blocks the calling thread until the fetch finishes or is skipped.
		runBlocking<Unit> {
			// Skip prefetch if another is already queued
			if (prefetchExecutor.queue.size != 0) {
				return@runBlocking
			}

			coRunCatching {
				// Fetch on the single-thread prefetch executor
				withContext(prefetchExecutor.asCoroutineDispatcher()) {
					val data = fetchSync()
					if (data != emptyNotification) {
						last = data
					}
					data
				}
			}.onFailure { e -> Timber.e(e, "Failed to prefetch data") }
		}
	}
}
