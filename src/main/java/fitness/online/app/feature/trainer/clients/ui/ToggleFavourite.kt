/*
 * Sends the item's course and the requested favourite flag to the clients interactor, and reports
 * any failure as an error effect.
 */
package fitness.online.app.feature.trainer.clients.ui

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.feature.trainer.clients.ui.delegates.TrainerClientDelegateItem
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.toggleFavourite(
	viewModel: TrainerClientsViewModel,
	item: TrainerClientDelegateItem,
	favourite: Boolean
) {
	coRunCatching {
		// The flag is the value passed in, not a flip of the item's current one.
		viewModel.clientsInteractor.toggleFavourite(item.ui.courseId, favourite)
	}.onFailure { throwable ->
		postSideEffect(ViewEffect.ShowError(throwable))
	}
}
