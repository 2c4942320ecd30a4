/*
 * Handles one result for RecommendFragmentPresenter. In mode 0 the value must be a List, and it is
 * queued as a RecommendHistoryAction through executeForView. In any other mode the value must be a
 * Throwable, and it is shown as an error on the presenter's view.
 */
package mvp.actions

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.RecommendFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.RecommendHistoryAction
import fitness.online.app.mvp.contract.fragment.RecommendFragmentContract

class RecommendResultHandler(
    val presenter: RecommendFragmentPresenter,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // The List<*> cast checks only that the value is a List. Element types are not
                // checked here.
                val result = result as List<*>
                presenter.executeForView(RecommendHistoryAction(presenter, result))
            }
            else -> {
                // The safe call skips showError when the presenter has no view, so in that case
                // the error is not shown.
                val it = result as Throwable
                (presenter.getView() as RecommendFragmentContract.View?)?.showError(it)
            }
        }
    }
}
