/*
 * A view action the presenter applies to its view, chosen by kind. Kind 0 sets edit mode from the
 * current course, and kind 1 rebuilds the info widget from the course holder and repositories and
 * pushes it to the view. Any other kind starts a reload unless one is already running. The widget
 * builder receives three callback objects, each created with kind 0.
 */
package app.training.callbacks

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentPresenter
import fitness.online.app.mvp.BasePresenter

class TrainingDaysViewAction(
    private val presenter: TrainingDaysFragmentPresenter,
    private val kind: Int
) : BasePresenter.ViewAction<TrainingDaysFragmentContract.View> {
    override fun apply(view: TrainingDaysFragmentContract.View) {
        when (kind) {
            // Editable only for a course that is neither from a template nor bound to an invoice
            0 -> { view.setEditMode(presenter.courseHolder.course.let { it != null && it.templateId == null && it.invoiceId == null }) }
            // If build returns null, the return leaves apply without calling updateItem, so the
            // view keeps its old item.
            1 -> view.updateItem(
                presenter.infoWidgetBuilder.build(
                    presenter.courseHolder,
                    CourseInvoiceAction(presenter, 0),
                    OrderInfoAction(presenter, 0),
                    TrainingInfoWidgetAction(presenter, 0),
                    presenter.usersRepository,
                    presenter.trainingCoursesRepository,
                    presenter.presenterScope
                ) ?: return
            )
            else -> if (!presenter.isRefreshing.get()) {
                presenter.reload(false, true)
            }
        }
    }
}
