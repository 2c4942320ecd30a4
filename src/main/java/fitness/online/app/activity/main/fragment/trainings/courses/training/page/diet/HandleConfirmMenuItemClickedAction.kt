/*
 * Leaves edit mode and queues a save of the diet with its comment when confirm is tapped.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import kotlinx.coroutines.flow.update

internal class HandleConfirmMenuItemClickedAction(
	private val viewModel: TrainingDietViewModel
) {
	suspend operator fun invoke() {
		// Does nothing unless loadingState is None, so taps made during loading start no save.
		if (viewModel.getDomainState().loadingState != LoadingStateType.None) return
		viewModel.domainStateFlow.update { it.copy(editMode = false) }
		viewModel.intent(true) { UpdateDietWithCommentAction(viewModel)() }
	}
}
