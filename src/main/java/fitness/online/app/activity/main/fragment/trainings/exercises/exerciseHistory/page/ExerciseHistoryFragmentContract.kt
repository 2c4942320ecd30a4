package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract

/**
 * The sets logged for one exercise of a training day, newest first, under the exercise video.
 */
interface ExerciseHistoryFragmentContract {

    interface View : BaseEndlessFragmentContract.View {

        fun displayVideoData(state: ExerciseHistoryVideoViewWrapperViewState)

        fun setDayExercise(dayExercise: TrainingDayExercise)

        fun showAlert(title: String, message: String)

        /** Asks the user to confirm deleting [completedSet]. */
        fun showDeleteRecordConfirmation(completedSet: ExerciseCompletedSet)

        /** Asks for a new set's weight and repetitions. */
        fun showNewRecordDialog()

        /** Asks for [completedSet]'s new weight and repetitions. */
        fun showEditRecordDialog(completedSet: ExerciseCompletedSet)

        /** Asks whether to start a workout before the set is kept ([TrainingStartDialogListener]). */
        fun showTrainingStartDialog()

        /** Asks for the Bluetooth permission the workout's band data needs; any answer goes on. */
        fun requestBlePermission()

        /** Tells that a vacation is on ([VacationModeInfoBottomSheet]); its answer goes on. */
        fun showVacationActiveSheet()

        /** Tells that a workout was already done today and asks whether to start another. */
        fun showAlreadyHadTrainingDialog()

        /** Offers the day exercise's alternatives ([ReplaceActiveExerciseBottomSheet]). */
        fun showReplaceExerciseSheet(courseId: Long, dayExerciseId: Long)

        /** Offers the subscription, which the header's exercise timer needs. */
        fun showTimerSubscriptionOffer()
    }
}
