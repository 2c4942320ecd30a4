/*
 * Once the presenter delivers a view, this action casts it to the training days view. It then
 * launches a coroutine in the presenter's scope that hands the captured items, timer data and
 * session flag to the presenter's bindData.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days

import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.launch

class BindDataAction(
    private val presenter: TrainingDaysFragmentPresenter,
    private val items: List<AdapterDelegateItem>,
    private val timerData: WorkoutSessionTimerData,
    private val isSessionActive: Boolean,
) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        // The `as` cast throws ClassCastException if this action is run against any other kind of
        // MvpView.
        val daysView = view as TrainingDaysFragmentContract.View
        presenter.presenterScope.launch {
            presenter.bindData(presenter, items, timerData, isSessionActive, daysView)
        }
    }
}
