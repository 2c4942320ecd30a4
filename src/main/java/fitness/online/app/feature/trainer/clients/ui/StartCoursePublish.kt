/*
 * Shows a progress bar that blocks touch while a course is published.
 */
package fitness.online.app.feature.trainer.clients.ui

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.startCoursePublish() = reduce {
	state.copy(progressBarState = ProgressBarState(blockTouch = true))
}
