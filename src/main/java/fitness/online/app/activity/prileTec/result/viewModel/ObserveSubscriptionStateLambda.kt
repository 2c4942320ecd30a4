/*
 * Listens to the subscription helper's state and passes each value that reaches collectLatest to
 * the collector, which writes it into the domain state.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.util.coroutines.dropFirst
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

class ObserveSubscriptionStateLambda(private val viewModel: PrileTecViewModel) {
    private val collector = ObserveSubscriptionStateCollector(viewModel)

    suspend operator fun invoke(
        syntax: Syntax<ViewState, SideEffect>,
    ) {
        // collectLatest cancels a pending update when a newer subscription state arrives.
        viewModel.subscriptionHelper.state.dropFirst().collectLatest { subscriptionState ->
            collector(subscriptionState)
        }
    }
}
