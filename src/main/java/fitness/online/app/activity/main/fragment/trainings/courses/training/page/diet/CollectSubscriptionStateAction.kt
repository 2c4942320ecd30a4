/*
 * Passes each subscription state from the facade to ApplySubscriptionStateAction; collectLatest
 * cancels an unfinished apply, including its reload, when a newer state arrives.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import kotlinx.coroutines.flow.collectLatest

internal class CollectSubscriptionStateAction(
	private val viewModel: TrainingDietViewModel
) {
	suspend operator fun invoke() {
		viewModel.subscriptionFacade.state.collectLatest { subscriptionState ->
			ApplySubscriptionStateAction(viewModel)(subscriptionState)
		}
	}
}
