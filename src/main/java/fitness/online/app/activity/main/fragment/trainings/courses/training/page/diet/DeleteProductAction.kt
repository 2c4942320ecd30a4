/*
 * Deletes one product from a meal of the loaded diet: loading is shown first, then data is
 * reloaded on success or the error is handed to the view model.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

internal class DeleteProductAction(
	private val viewModel: TrainingDietViewModel,
	private val mealId: Int,
	private val productId: Int
) {
	suspend operator fun invoke() {
		viewModel.showLoading()
		val diet = viewModel.getDiet2()
		viewModel.dietInteractor.deleteProduct(
			dietId = diet.id,
			mealId = mealId,
			id = productId
		)
			.onSuccess { viewModel.loadData() }
			.onFailure { viewModel.handleError(it) }
	}
}
