/*
 * Moves a view to a stored position. Mode 0 casts the view to RecommendFragmentContract.View and
 * calls selectPosition. Any other mode casts it to ExerciseHistoryPagerFragmentContract.View and
 * calls selectPage. A view of the other type throws ClassCastException.
 */
package mvp.actions

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.RecommendFragmentContract

class PresenterViewAction(
    val position: Int,
    val mode: Int
) : BasePresenter.ViewAction {
    override fun perform(
        view: MvpView
    ) {
        when (mode) {
            0 -> (view as RecommendFragmentContract.View).selectPosition(position)
            else -> (view as ExerciseHistoryPagerFragmentContract.View).selectPage(position)
        }
    }
}
