/*
 * Folds each subscription state into the shared domain state flow, which the domain-state observer
 * then maps into the view.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlinx.coroutines.flow.update

class ObserveSubscriptionStateCollector(private val viewModel: PrileTecViewModel) {

    suspend operator fun invoke(subscriptionState: SubscriptionHelperFacade.SubscriptionState) {
        // update retries this lambda if another writer changes the flow concurrently, so it must
        // stay free of side effects.
        viewModel.domainStateFlow.update { oldState ->
            oldState.updateSubscription(subscriptionState)
        }
    }
}
