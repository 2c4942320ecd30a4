/*
 * Handles a meal header action. Delete asks for confirmation and then removes the meal. Click
 * opens a time picker, but only in edit mode. Add opens the handbook product calorie list for that
 * meal. Each branch does nothing when the course is not editable.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.handbook.product.DietProductAction
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealHeaderDelegateItem
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.common.navigation.asNavigationCommand
import fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListFragment

internal suspend fun TrainingDietViewModel.handleMealHeaderAction(action: Action.MealHeaderActions) {
    when (val headerAction = action.action) {
        is MealHeaderDelegateItem.Action.Delete -> {
            if (this.domainState.courseEditable) {
                // This suspends until the user answers. Only Ok deletes the meal; Cancel leaves
                // the diet unchanged.
                val output = this.dialogShower.showOkCancelDialog(R.string.alert_delete_meal, R.string.attention)
                when (output) {
                    is DialogShower.AlertDialogOutput.Ok -> deleteMeal(headerAction.meal.mealId)
                    is DialogShower.AlertDialogOutput.Cancel -> Unit
                }
            }
        }
        is MealHeaderDelegateItem.Action.Click -> {
            if (this.domainState.courseEditable && this.domainState.editMode) {
                showTimePickerDialog(headerAction.meal, false)
            }
        }
        is MealHeaderDelegateItem.Action.Add -> {
            if (this.domainState.courseEditable) {
                val companion = HandbookProductCaloriesListFragment.Companion
                // This throws IllegalArgumentException with the message below when the category id
                // is still null, so adding a product needs that id to be loaded first.
                val handbookProductCategoryId = requireNotNull(this.domainState.handbookProductCategoryId) {
                    "Handbook product category id is expected to be not null!"
                }
                val categoryId = handbookProductCategoryId.toLong()
                // The action carries the diet, course and meal ids, which tie the chosen product
                // to this meal.
                val addProductToDiet = DietProductAction.AddProductToDiet(dietId = diet.dietId, courseId = inputData.courseId, mealId = headerAction.meal.mealId)
                this.router.navigate(companion.newInstance(categoryId, null, addProductToDiet).asNavigationCommand())
            }
        }
    }
}
