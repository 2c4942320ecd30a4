/*
 * When run against a view, this action shows the progress bar at once. It then launches a
 * coroutine in the presenter's scope that asks the presenter to reset the held course remotely,
 * passing the progress bar handle along.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import kotlinx.coroutines.launch

class RemoteResetCourseAction(
    private val presenter: TrainingDaysFragmentPresenter,
    private val courseHolder: CourseHolder
) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        val v = (view as TrainingDaysFragmentContract.View)
        // showProgressBar is called before launch, so the bar is already shown when the coroutine
        // starts, and remoteResetCourse gets this exact handle.
        val progressBar = v.showProgressBar(true)

        presenter.presenterScope.launch {
            presenter.remoteResetCourse(presenter, courseHolder, progressBar)
        }
    }
}
