/*
 * Applies one command for a single day-exercise item to the view: code 0 asks the view to remove
 * the item, and any other code shows the delete alert for it. The view must implement
 * DayExercisesFragmentContract.View, or the cast throws.
 */
package app.callbacks3

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.recycler.item.trainings.DayExerciseItem

class DayExerciseItemViewAction(private val item: DayExerciseItem,
                                private val type: Int) : BasePresenter.ViewAction {

    override fun applyToView(view: MvpView) {
        when (type) {
            DayExerciseItemViewAction.ACTION_ITEM_REMOVE -> {
                (view as DayExercisesFragmentContract.View).itemRemove(item)
            }
            else -> (view as DayExercisesFragmentContract.View).showDeleteAlert(item)
        }
    }

    companion object {
        private const val ACTION_ITEM_REMOVE = 0
    }

}
