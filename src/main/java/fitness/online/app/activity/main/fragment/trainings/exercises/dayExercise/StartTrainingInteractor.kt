/*
 * Decides what should follow a request to start training, and finds a finished workout for a
 * training day. checkForSameDayTraining gathers Bluetooth permission, vacation state and whether
 * the course's last workout ended today, then maps the caller's step to one action. Later steps
 * skip the checks that come before them in the priority order. The interactor keeps no state of
 * its own between calls.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.activity.main.fragment.vacation.data.ActiveUserVacationRepository
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.core.extensions.toLocalDate
import fitness.online.app.model.api.courses.results.PrileTecForArg
import fitness.online.app.model.api.courses.results.PrileTecRepository
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.PermissionsHelper

import java.time.Clock
import java.time.Instant
import java.time.LocalDate

import kotlin.uuid.Uuid

/**
 * Handles pre-start checks before training: BLE permission, vacation status,
 * and same-day workout validation.
 */
class StartTrainingInteractor(
    private val contextHolder: AppContextHolder,
    private val vacationRepository: ActiveUserVacationRepository,
    private val prileTecRepository: PrileTecRepository,
    private val clock: Clock
) {

    /**
     * Outcome handed back to the caller: either a prompt to show or permission to begin.
     */
    sealed interface StartTrainingAction {
        data object RequestBlePermission : StartTrainingAction
        data object ShowAlreadyHadTraining : StartTrainingAction
        data object ShowVacationActiveDialog : StartTrainingAction
        data object StartTraining : StartTrainingAction
    }

    /**
     * How far the start flow has already got, which decides which checks may still block.
     */
    sealed interface StartTrainingStep {
        data object InitialCheck : StartTrainingStep
        data object BleChecked : StartTrainingStep
        data class VacationChecked(val isActionClicked: Boolean) : StartTrainingStep
    }

    /**
     * A failed or null lookup counts as no active vacation.
     */
    suspend fun isVacationActive(): Boolean {
        return vacationRepository
            .isActiveUserVacationActive()
            .getOrNull()
            ?: false
    }

    suspend fun checkForSameDayTraining(
        course: TrainingCourse?,
        step: StartTrainingStep
    ): StartTrainingAction? {
        // All checks are evaluated up front, regardless of the step
        val blePermissionGranted = PermissionsHelper.hasPermissions(contextHolder.requireContext())
        val isVacationActive = isVacationActive()
        val isUserAlreadyHadTraining = isUserAlreadyHadTrainingToday(course)
        // Priority is permission, then vacation, then same-day workout, so only the first failing
        // check is reported.
        return when (step) {
            StartTrainingStep.InitialCheck -> {
                when {
                    !blePermissionGranted -> StartTrainingAction.RequestBlePermission
                    isVacationActive -> StartTrainingAction.ShowVacationActiveDialog
                    isUserAlreadyHadTraining -> StartTrainingAction.ShowAlreadyHadTraining
                    else -> StartTrainingAction.StartTraining
                }
            }

            // Permission is no longer checked here, so even a denied permission can lead to
            // StartTraining.
            StartTrainingStep.BleChecked -> {
                when {
                    isVacationActive -> StartTrainingAction.ShowVacationActiveDialog
                    isUserAlreadyHadTraining -> StartTrainingAction.ShowAlreadyHadTraining
                    else -> StartTrainingAction.StartTraining
                }
            }

            is StartTrainingStep.VacationChecked -> {
                // Vacation is queried again here rather than reusing the value above; if it is
                // still active, null means no action is taken.
                if (isVacationActive()) {
                    null
                } else {
                    when {
                        isUserAlreadyHadTraining -> StartTrainingAction.ShowAlreadyHadTraining
                        else -> StartTrainingAction.StartTraining
                    }
                }
            }
        }
    }

    /**
     * Returns the guid of the latest-ended result for the day, or null when there is no course or
     * no such result.
     */
    suspend fun getWorkoutGuidForSetAddedWithoutTraining(
        course: TrainingCourse?,
        trainingDayId: Long
    ): Uuid? {
        return if (course == null) {
            null
        } else {
            // Results queued for deletion are excluded. For example, if A ended at 10:00 and B at
            // 11:00 but B is pending delete, A's guid is returned.
            val deletedGuids = prileTecRepository.getPrileTecForSync()
                .filter { it.action == PendingWorkoutResultAction.PENDING_DELETE }
                .map { it.workoutResult.guid }
                .toSet()
            prileTecRepository.getPrileTec(
                PrileTecForArg.ForTrainingDay(trainingDayId)
            )
                .filter {
                    // Unfinished results are dropped, so the Instant.MIN fallback below never
                    // decides the maximum.
                    it.guid !in deletedGuids && it.endedAt != null
                }
                .maxByOrNull { it.endedAt ?: Instant.MIN }?.guid
        }
    }

    suspend fun isUserAlreadyHadTrainingToday(course: TrainingCourse?): Boolean {
        if (course == null) return false

        // Only the course's last result is compared, so an earlier workout today is missed if a
        // later one exists.
        val lastResult = prileTecRepository.getLastWorkoutResult(
            course.id
        ) ?: return false

        val endedAt = lastResult.endedAt?.toLocalDate() ?: return false
        // Today comes from the injected clock, including its time zone.
        val today = LocalDate.now(clock)
        return today == endedAt
    }
}
