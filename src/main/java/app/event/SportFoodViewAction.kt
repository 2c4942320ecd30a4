/*
 * Implements a presenter view action that casts the view to the training sport food contract and
 * makes one of three calls with the stored item.
 */
package app.event

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragmentContract
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.TrainingSportFoodDelegateItem
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

/**
 * Applies an action for [item] to the sport food view; [kind] selects the action.
 */
class SportFoodViewAction(
    val item: TrainingSportFoodDelegateItem,
    val kind: Int
) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        // The cast throws ClassCastException if the view is not that contract.
        val target = view as TrainingSportFoodFragmentContract.View
        // Kind 0 opens the bottom sheet and 1 edits; any other value, negatives included, asks to
        // delete.
        when (kind) {
            0 -> target.showBottomSheet(item)
            1 -> target.editSportFood(item)
            else -> target.askToDelete(item)
        }
    }
}
