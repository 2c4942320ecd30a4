/*
 * Forwards an invoice, its course and the trainer to the presenter's view so it opens order info.
 * Both kind branches make the same call, and a null view turns it into a no-op.
 */
package app.training.callbacks

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentPresenter
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.user.UserCore

class OrderInfoAction(
    private val presenter: TrainingDaysFragmentPresenter,
    private val kind: Int
) : (ServiceInvoice, TrainingCourse, UserCore) -> Unit {
    override fun invoke(invoice: ServiceInvoice, course: TrainingCourse, trainer: UserCore) { when (kind) {
        0 -> { presenter.view?.openOrderInfo(invoice, course, trainer) }
        else -> { presenter.view?.openOrderInfo(invoice, course, trainer) }
    } }
}
