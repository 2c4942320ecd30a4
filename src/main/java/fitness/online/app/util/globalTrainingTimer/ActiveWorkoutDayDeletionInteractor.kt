package fitness.online.app.util.globalTrainingTimer

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.courses.results.SyncPendingPrileTecInteractor
import kotlin.uuid.Uuid

/**
 * Finishes the active workout session before a workout day is deleted when the session
 * belongs to the same course and day.
 */
class ActiveWorkoutDayDeletionInteractor(
	private val finishTrainingInteractor: FinishTrainingInteractor,
	private val syncPendingPrileTecInteractor: SyncPendingPrileTecInteractor,
	private val workoutSessionTimerFacade: WorkoutSessionTimerFacade,
) {
	/**
	 * NoResults covers both a session that is absent or belongs elsewhere and a finished session
	 * with no completed sets.
	 */
	sealed interface FinishWorkoutResult {
		data object NoResults : FinishWorkoutResult
		data class ShowResults(val timerData: WorkoutSessionTimerData) : FinishWorkoutResult
		data class Failed(val error: Throwable) : FinishWorkoutResult
	}

	/**
	 * Finishes the active session if it belongs to the given course and day and reports
	 * whether its results should be shown.
	 */
	suspend fun finishWorkoutForDeletion(
		courseId: Long,
		trainingDayId: Long,
	): FinishWorkoutResult {
		val timerData = workoutSessionTimerFacade.getWorkoutSessionTimerData() ?: return FinishWorkoutResult.NoResults
		// A session of another course or day keeps running.
		if (timerData.courseId != courseId || timerData.trainingDayId != trainingDayId) {
			return FinishWorkoutResult.NoResults
		}

		// Errors while finishing are returned as Failed instead of being thrown.
		return coRunCatching {
			finishTrainingInteractor.finishTrainingAndResolveResults(timerData)
		}.fold(
			onSuccess = { hasResults ->
				if (hasResults) FinishWorkoutResult.ShowResults(timerData) else FinishWorkoutResult.NoResults
			},
			onFailure = { FinishWorkoutResult.Failed(it) },
		)
	}

	/**
	 * Syncs the workout result and verifies it was uploaded; succeeds right away when there is no guid.
	 */
	@OptIn(kotlin.uuid.ExperimentalUuidApi::class)
	suspend fun syncAndVerifyResultUploaded(workoutGuid: Uuid?): Result<Unit> {
		// A missing guid means nothing to upload, so it counts as success.
		workoutGuid ?: return Result.success(Unit)
		return syncPendingPrileTecInteractor.syncAndVerifyWorkoutResultUploaded(workoutGuid)
	}
}
