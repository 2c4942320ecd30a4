/*
 * Holds the display-ready state of one meal header row: preformatted time and day strings, a
 * visibility flag for each control, and the meal model that row actions hand back.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MealHeaderDelegateItem(
    override val id: String,
    val time: String,
    val mealDay: String,
    val isAddButtonVisible: Boolean,
    val isDeleteButtonVisible: Boolean,
    val isBottomPaneVisible: Boolean,
    val isClickable: Boolean,
    val meal: MealModel
) : AdapterDelegateItem {

    /**
     * Each action carries the whole meal model rather than an id, so the handler gets everything
     * without a lookup.
     */
    sealed interface Action {
        data class Click(val meal: MealModel) : Action
        data class Add(val meal: MealModel) : Action
        data class Delete(val meal: MealModel) : Action
    }

}
