/*
 * Publishes a course through the clients interactor, then removes the progress bar and shows
 * either the course-sent dialog or the error.
 */
package fitness.online.app.feature.trainer.clients.ui

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.publishCourse(
	viewModel: TrainerClientsViewModel,
	courseId: Long
) {
	runCatching {
		viewModel.clientsInteractor.publishCourse(courseId)
	}.onSuccess {
		// The progress bar is cleared on both outcomes, including the touch-blocking one
		// startCoursePublish sets, so the screen does not stay locked.
		reduce {
			state.copy(progressBarState = null)
		}
		postSideEffect(ViewEffect.ShowCourseSentDialog)
	}.onFailure { throwable ->
		reduce {
			state.copy(progressBarState = null)
		}
		postSideEffect(ViewEffect.ShowError(throwable = throwable))
	}
}
