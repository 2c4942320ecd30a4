/*
 * Ends an active workout session: stamps its finish time, stops the session timer and clears the
 * exercise timer on the main dispatcher, starts an unawaited refresh of the course's results, then
 * reports whether completed sets exist for the finished session. The Rx Single wraps the same
 * suspend path.
 */
package fitness.online.app.util.globalTrainingTimer

import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.results.PrileTecMutableRepository
import fitness.online.app.util.DateUtils
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade
import io.reactivex.Single
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class FinishTrainingInteractor(
	private val globalTrainingTimer: WorkoutSessionTimer,
	private val exerciseTimerFacade: ExerciseTimerFacade,
	private val completedSetsRepository: ExerciseCompletedSetsRepository,
	private val prileTecMutableRepository: PrileTecMutableRepository,
	private val appIoScope: AppIoScope,
	private val dispatcherProvider: DispatcherProvider,
) {

	/**
	 * Stops the global timer, resets exercise timer, and returns whether exercise results exist.
	 *
	 * The finish time is set to now, and workout results of the course are refreshed in the background.
	 */
	suspend fun finishTrainingAndResolveResults(data: WorkoutSessionTimerData?): Boolean {
		// A null session touches no timer and reports no results.
		if (data == null) return false
		// Stamped before the completed-sets lookup, which receives this same object.
		data.finishTime = DateUtils.now()
		withContext(dispatcherProvider.main) {
			globalTrainingTimer.stopTraining()
			exerciseTimerFacade.stopAndClear()
		}
		val courseId = data.courseId
		// Launched in the app scope and not awaited; a failed refresh is only logged and never
		// changes the returned value.
		appIoScope.launchTracking(EmptyCoroutineContext) {
			prileTecMutableRepository.refreshPrileTec(courseId)
				.onFailure { Timber.e(it, "Failed to refresh workout results after training finish") }
		}
		return completedSetsRepository.getCompletedSetsForFinishedTimer(data).isNotEmpty()
	}

	fun finishTrainingAndResolveResultsSingle(data: WorkoutSessionTimerData?): Single<Boolean> =
		rxSingle(EmptyCoroutineContext) { finishTrainingAndResolveResults(data) }

	/**
	 * Unlike the finishing path, this sets no finish time, refreshes nothing and checks no sets.
	 */
	suspend fun stopTrainingWithoutResults() {
		withContext(dispatcherProvider.main) {
			globalTrainingTimer.stopTraining()
			exerciseTimerFacade.stopAndClear()
		}
	}
}
