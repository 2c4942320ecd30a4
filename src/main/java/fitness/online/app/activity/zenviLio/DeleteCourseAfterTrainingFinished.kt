/*
 * Deletes a course once its training is finished. If it was the active course, the first remaining
 * course becomes active; if none remain, the active course is cleared. The outcome is reported as
 * an activity result. Delete, switch and result posting run as one chain, with a single failure
 * handler that logs and shows the error.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.core.extensions.mapCoCatching

import org.orbitmvi.orbit.syntax.Syntax

import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.deleteCourseAfterTrainingFinished(
	viewModel: MyTrainingCoursesViewModel,
	courseId: Long,
) {
	viewModel.trainingCoursesRepository.deleteCourseById(courseId)
		.mapCoCatching {
			// If this course was active - switch it to first active non-deleted course
			if (viewModel.activeCourseRepository.getCurrentCourseId() != courseId)
				return@mapCoCatching

			val firstActiveCourseId = viewModel.trainingCoursesRepository
				.getAllCourses()
				.firstOrNull()
				?.id

			if (firstActiveCourseId == null) {
				// No active courses found
				Timber.i("No active courses found to switch, removing active course")
				// Local-only reset, unlike the remote call used when another course exists.
				viewModel.activeCourseRepository.setCurrentCourseId(null)
				postSideEffect(
					ViewEffect.SetResultWithResult(
						MyTrainingCoursesActivityResult.ALL_COURSES_DELETED
					)
				)
				return@mapCoCatching
			}

			// getOrThrow makes a failed remote switch throw instead of being ignored, so
			// COURSE_CHANGED is not posted in that case.
			viewModel.activeCourseRepository.setCurrentCourseIdRemote(firstActiveCourseId).getOrThrow()
			postSideEffect(
				ViewEffect.SetResultWithResult(
					MyTrainingCoursesActivityResult.COURSE_CHANGED
				)
			)
		}
		.onFailure { error ->
			Timber.e(error, "Failed to delete course $courseId")
			postSideEffect(ViewEffect.ShowError(error))
		}
	// Loading is only cleared here; this function never sets it to true itself.
	reduce { state.copy(isLoading = false) }
}
