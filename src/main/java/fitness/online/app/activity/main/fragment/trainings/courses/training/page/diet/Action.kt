/*
 * A sealed set of diet page events: some are bare objects and others carry a payload. Because the
 * set is sealed, a when over Action can cover every case without an else branch.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealHeaderDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealProductDelegateItem

sealed interface Action {

    data object AddNewMealClicked : Action

    data object FabClicked : Action

    data object OnSwipeRefresh : Action

    /**
     * Wraps the header delegate's own Action type, so header events travel as one Action too.
     */
    data class MealHeaderActions(val action: MealHeaderDelegateItem.Action) : Action

    data class MealProductClicked(val item: MealProductDelegateItem) : Action

    data class OnCommentTextChanged(val comment: String) : Action

    data object EditMenuItemClicked : Action

    data object ConfirmMenuItemClicked : Action

    data object OnSubscriptionItemClicked : Action
}
