/*
 * Deletes the meal with the given id from the loaded diet after showing loading, reloading data on
 * success and passing any failure to the view model's error handler.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

internal class DeleteMealAction(
	private val viewModel: TrainingDietViewModel,
	private val mealId: Int
) {
	suspend operator fun invoke() {
		viewModel.showLoading()
		val diet = viewModel.getDiet2()
		viewModel.dietInteractor.deleteMeal(
			dietId = diet.id,
			mealId = mealId
		)
			.onSuccess { viewModel.loadData() }
			.onFailure { viewModel.handleError(it) }
	}
}
