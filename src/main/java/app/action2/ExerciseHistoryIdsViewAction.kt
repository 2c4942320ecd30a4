/*
 * Passes two ids to an exercise history view by casting it to
 * ExerciseHistoryFragmentContract.View, so any other view type makes the cast throw
 * ClassCastException.
 */
package app.action2

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

class ExerciseHistoryIdsViewAction(val firstId: Long, val lastId: Long) : BasePresenter.ViewAction {
    override fun apply(view: MvpView) {
        (view as ExerciseHistoryFragmentContract.View)
            .showCompletedSetsRange(firstId, lastId)
    }
}
