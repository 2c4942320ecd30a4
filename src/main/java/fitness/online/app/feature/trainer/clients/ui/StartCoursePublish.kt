package fitness.online.app.feature.trainer.clients.ui

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Sets the publishing flag; publishCourse clears it on both success and failure.
 */
internal suspend fun Syntax<ViewState, ViewEffect>.startCoursePublish() = reduce {
	state.copy(isCoursePublishing = true)
}
