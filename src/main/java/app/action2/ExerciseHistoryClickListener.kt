/*
 * Handles a tap on a completed-set row, choosing its effect by the index fixed at construction.
 * Index 0 hands the set's uuid to the presenter's view with action code 25. Any other index copies
 * the set into the presenter's edit input item and asks that item's update listener to update with
 * the reason "click_history_item".
 */
package app.action2

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.recycler.item.ClickListener
import app.events.PresenterViewAction

class ExerciseHistoryClickListener : ClickListener<ExerciseCompletedSet> {

    val index: Int
    val presenter: ExerciseHistoryFragmentPresenter

    constructor(presenter: ExerciseHistoryFragmentPresenter, index: Int) {
        this.index = index
        this.presenter = presenter
    }


    override fun onClick(item: ExerciseCompletedSet) {
        when (index) {
            0 -> {
                presenter.executeOnView(PresenterViewAction(item.completedSetUuid, 25))
            }
            else -> {
                val editInputItem = presenter.editInputItem
                // With no edit input item on the presenter, the tap has no effect at all.
                if (editInputItem != null) {
                    editInputItem.inputData.fillFrom(item)
                    val updateListener = editInputItem.updateListener
                    if (updateListener != null) {
                        updateListener.update("click_history_item")
                    } else {
                        // Delivered once a listener is attached
                        editInputItem.pendingUpdateReason = "click_history_item"
                    }
                }
            }
        }
    }
}
