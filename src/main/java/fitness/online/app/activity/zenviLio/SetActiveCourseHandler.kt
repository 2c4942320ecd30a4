/*
 * Finishes any running training through the workout session timer facade before switching the
 * active course. The switch happens only when the facade reports that workout results were shown.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Handler for SetActiveCourse intent.
 */
internal class SetActiveCourseHandler(
    private val model: MyTrainingCoursesViewModel,
    private val courseId: Long,
) {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        // If the facade shows an error dialog or the user cancels, the handler returns and the
        // active course stays unchanged.
        when (model.workoutSessionTimerFacade.finishCurrentTraining()) {
            is WorkoutSessionTimerFacade.FinishTrainingResult.WorkoutsResultShown -> {
                // The course change runs as a separate blocking intent on the view model with
                // idling registered, not inside this handler's syntax.
                model.blockingIntent(registerIdling = true) { changeActiveCourse(model, courseId) }
            }

            is WorkoutSessionTimerFacade.FinishTrainingResult.ErrorDialogShown,
            is WorkoutSessionTimerFacade.FinishTrainingResult.Cancelled -> return
        }
    }
}
