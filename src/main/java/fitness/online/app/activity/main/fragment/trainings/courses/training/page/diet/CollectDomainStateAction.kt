/*
 * Copies every domain state emission into the Orbit view state by running a reduce for each one.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

internal class CollectDomainStateAction(
	private val viewModel: TrainingDietViewModel,
	private val syntax: Syntax<ViewState, *>
) {
	suspend operator fun invoke() {
		// collectLatest cancels an unfinished reduce when a newer domain state arrives, so only
		// the latest state is applied.
		viewModel.domainStateFlow.collectLatest { domainState ->
			ReduceDomainStateAction(
				syntax = syntax,
				viewModel = viewModel,
				domainState = domainState
			)()
		}
	}
}
