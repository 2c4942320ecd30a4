/*
 * A view action that resets the presenter's course state and then shows the given course. The
 * suspending show call runs in the presenter's coroutine scope, so execute returns without waiting
 * for it.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import kotlinx.coroutines.launch

internal class ShowTrainingCourseAction(
    private val presenter: TrainingFragmentPresenter,
    private val course: TrainingCourse
) : BasePresenter.ViewAction {

    override fun execute(view: MvpView) = perform(view as TrainingFragmentContract.View)

    fun perform(view: TrainingFragmentContract.View) {
        // Runs before the coroutine is launched, so the reset always happens ahead of
        // showTrainingCourse.
        presenter.resetCourseState()
        presenter.presenterScope.launch {
            presenter.showTrainingCourse(view, course)
        }
    }
}
