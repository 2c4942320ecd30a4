/*
 * Creates a meal in the loaded diet, then reloads data and opens the new meal's time editing, or
 * passes the error to the view model.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

internal class AddNewMealAction(
	private val viewModel: TrainingDietViewModel
) {
	suspend operator fun invoke() {
		viewModel.showLoading()
		val diet = viewModel.getDiet2()
		viewModel.dietInteractor.createMeal(diet.id)
			.onSuccess { meal ->
				viewModel.loadData()
				viewModel.editMealTime(meal, true)
			}
			.onFailure { viewModel.handleError(it) }
	}
}
