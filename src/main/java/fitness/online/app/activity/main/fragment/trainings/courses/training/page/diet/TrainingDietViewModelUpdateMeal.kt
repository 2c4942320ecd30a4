/*
 * Saves an edited meal in the current diet, then calls loadData on success or handleError on
 * failure.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import fitness.online.app.core.domain.model.diet.MealModel

fun TrainingDietViewModel.updateMeal(meal: MealModel) = intent {
    showLoading()
    dietInteractor
        .updateMeal(inputData.id, getDiet().dietId, meal)
        .onFailure { handleError(it) }
        .onSuccess {
            loadData()
        }
}
