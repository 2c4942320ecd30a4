/*
 * Replaces the Orbit view state with one mapped from the given domain state, formatting nutrition
 * facts with the view model's formatter.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import org.orbitmvi.orbit.syntax.Syntax

internal class ReduceDomainStateAction(
	private val syntax: Syntax<ViewState, *>,
	private val viewModel: TrainingDietViewModel,
	private val domainState: DomainState
) {
	suspend operator fun invoke() {
		syntax.reduce { domainState.toViewState(viewModel.product2NutritionFactsFormatter) }
	}
}
