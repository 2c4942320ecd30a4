/*
 * Runs RefreshOpenedCourseAction while the view is subscribed, restarting it on each new
 * subscription.
 */
package fitness.online.app.feature.trainer.clients.ui

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.observeToRefreshOpenedCourse(
	viewModel: TrainerClientsViewModel
) = repeatOnSubscription {
	RefreshOpenedCourseAction(viewModel).run()
}
