/*
 * Makes the given tab the selected one and swaps in that tab's empty-list placeholder.
 */
package fitness.online.app.feature.trainer.clients.ui

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.selectTab(
	tab: TrainerClientsTabUi,
	viewModel: TrainerClientsViewModel
) {
	// Choosing the tab that is already selected returns early and leaves the state unchanged.
	if (state.selectedTab == tab) return
	reduce {
		state.copy(selectedTab = tab, emptyListItem = TrainerClientsViewModel.emptyItemFor(tab))
	}
}
