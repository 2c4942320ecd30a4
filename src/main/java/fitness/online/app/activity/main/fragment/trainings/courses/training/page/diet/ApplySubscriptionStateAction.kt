/*
 * Stores a new subscription state in the shared domain state, then reloads data.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlinx.coroutines.flow.update

/**
 * Handle subscription state.
 */
internal class ApplySubscriptionStateAction(
	private val viewModel: TrainingDietViewModel
) {
	suspend operator fun invoke(subscriptionState: SubscriptionHelperFacade.SubscriptionState) {
		viewModel.domainStateFlow.update { state ->
			state.copy(subscriptionState = subscriptionState)
		}
		// Runs only after the update, so the reload starts with the new subscription state already
		// stored.
		viewModel.loadData()
	}
}
