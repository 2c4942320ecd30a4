/*
 * Runs a confirmed course deletion. It first disables the finish-training toggle. If no training
 * of the course is running, deletion starts at once; otherwise the current training is finished
 * first. Deletion then proceeds only if the workout results were shown.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onDeleteCourseConfirmed(
    viewModel: MyTrainingCoursesViewModel,
    courseId: Long
) = with(viewModel) {
    val facade = workoutSessionTimerFacade
    // The toggle stays disabled while deletion goes ahead; only an error dialog or a cancel turns
    // it back on.
    reduce { state.copy(isToggleFinishTrainingEnabled = false) }
    if (!facade.hasActiveTraining(courseId)) {
        intent(registerIdling = true) { deleteCourseAfterTrainingFinished(viewModel, courseId) }
        return@with
    }
    // A training of this course is running: finish it before deleting the course
    when (facade.finishCurrentTraining()) {
        is WorkoutSessionTimerFacade.FinishTrainingResult.WorkoutsResultShown -> {
            intent(registerIdling = true) { deleteCourseAfterTrainingFinished(viewModel, courseId) }
        }

        is WorkoutSessionTimerFacade.FinishTrainingResult.ErrorDialogShown,
        is WorkoutSessionTimerFacade.FinishTrainingResult.Cancelled -> {
            // Deletion is dropped here and the course is kept, so the toggle is enabled again.
            reduce { state.copy(isToggleFinishTrainingEnabled = true) }
        }
    }
}
