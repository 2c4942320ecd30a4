/*
 * Orbit syntax extension that makes the given course active on the server, then closes the screen
 * with a course-changed result or shows the error.
 */
package fitness.online.app.activity.zenviLio

import org.orbitmvi.orbit.syntax.Syntax

import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.changeActiveCourse(
	viewModel: MyTrainingCoursesViewModel,
	courseId: Long,
) {
	reduce { state.copy(isLoading = true) }
	viewModel.activeCourseRepository.setCurrentCourseIdRemote(courseId)
		.onSuccess {
			postSideEffect(
				Navigation.CloseScreenWithResult(
					MyTrainingCoursesActivityResult.COURSE_CHANGED
				)
			)
		}
		.onFailure { exception ->
			Timber.e(exception, "Failed update user data")
			postSideEffect(ViewEffect.ShowError(exception))
		}
	// Runs after either branch, so loading clears on success and failure alike.
	reduce { state.copy(isLoading = false) }
}
