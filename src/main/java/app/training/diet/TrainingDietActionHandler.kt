/*
 * Turns an untyped UI event into a diet Action and dispatches it to the fragment's view model,
 * with caseIndex fixing the expected event type. Index 0 expects a comment String, 1 a meal header
 * action, and any other index a clicked meal product item.
 */
package app.training.diet

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealHeaderDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealProductDelegateItem

class TrainingDietActionHandler(
    private val fragment: TrainingDietFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(action: Any?) {
        when (caseIndex) {
            0 -> {
                action as String
                fragment.viewModel.dispatchAction(Action.OnCommentTextChanged(action))
            }
            1 -> {
                action as MealHeaderDelegateItem.Action
                fragment.viewModel.dispatchAction(Action.MealHeaderActions(action))
            }
            else -> {
                // Every branch casts before dispatching, so an event of the wrong type throws
                // ClassCastException and nothing reaches the view model.
                action as MealProductDelegateItem
                fragment.viewModel.dispatchAction(Action.MealProductClicked(action))
            }
        }
    }
}
