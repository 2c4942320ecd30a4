/*
 * Turns a locally computed workout result into a WorkoutResult record, saves it through the
 * presenter's repository, runs a sync of pending records, then reads the record back by guid to
 * merge server-side fields into the returned local result. Start, end, mood and visibility come
 * from the presenter's timer data. A failed sync or a missing record after the sync is thrown as
 * an exception.
 */
package fitness.online.app.activity.prileTec.fragment.presenter

import fitness.online.app.activity.prileTec.fragment.model.WorkoutLocalResult
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.util.emptyString

import java.time.Instant

import kotlin.uuid.Uuid

internal suspend fun loadWorkoutResultToRemote(
    workoutLocalResult: WorkoutLocalResult,
    presenter: PostPrileTecFragmentPresenter,
    workoutGuid: Uuid,
): WorkoutLocalResult {

    val workoutData = workoutLocalResult.workoutData
    val timerData = presenter.globalTrainingTimerData

    val percentCompletion = workoutData.totalPercentage
    val fitClientData = workoutData.fitClientData
    // Review starts empty and personal bests stay null; the fit fields stay null when there is no
    // fit client data.
    val data = WorkoutResult(
        workoutTrainingGuid = workoutGuid,
        startedAt = Instant.ofEpochMilli(timerData.startTime),
        endedAt = Instant.ofEpochMilli(timerData.endTime),
        mood = timerData.mood,
        review = emptyString(),
        visibility = timerData.visibility,
        percentCompletion = percentCompletion,
        clientKey = fitClientData?.clientKey,
        fitSteps = fitClientData?.steps,
        fitCalories = fitClientData?.calories,
        fitPulse = fitClientData?.pulse,
        personalBests = null,
        pause = workoutData.restTimeSeconds,
        weight = workoutData.weightKg,
    )
    presenter.prileTecRepository.saveNewWorkoutResult(data)
    // getOrThrow stops the whole load when syncing fails, so the read-back below runs only after a
    // successful sync.
    presenter.syncPendingPrileTecInteractor.syncAllPending().getOrThrow()

    val remote = presenter.prileTecRepository.getWorkoutResultByGuid(workoutGuid)
        ?: throw IllegalArgumentException("Expected to have remote record for $workoutGuid after sync")

    // Server values replace local ones: calculatedCalories goes through toInt and becomes 0 when
    // null, and isFirstTimeUi is cleared.
    return workoutLocalResult.copy(
        workoutData = workoutData.copy(
            calculatedCalories = remote.calculatedCalories?.toInt() ?: 0,
            isFirstTimeUi = false,
            review = remote.review,
        )
    )
}
