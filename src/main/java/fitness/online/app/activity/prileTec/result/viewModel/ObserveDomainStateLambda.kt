/*
 * Keeps the view state in step with the domain state flow while the calling intent runs.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

class ObserveDomainStateLambda(private val viewModel: PrileTecViewModel) {
    private val collector = ObserveDomainStateCollector(viewModel)

    suspend operator fun invoke(
        syntax: Syntax<ViewState, SideEffect>,
    ) {
        // collectLatest cancels an unfinished collector call when a newer state arrives.
        viewModel.domainStateFlow.collectLatest { state ->
            collector(state)
        }
    }
}
