/*
 * Adapts a (course, invoice) callback to the presenter's view: for any kind it asks the view to
 * highlight the day keyed by course id and invoice id. When the presenter has no view, the safe
 * call does nothing.
 */
package app.training.callbacks

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentPresenter
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse

class CourseInvoiceAction(
    private val presenter: TrainingDaysFragmentPresenter,
    private val kind: Int
) : (TrainingCourse, ServiceInvoice) -> Unit {
    override fun invoke(course: TrainingCourse, invoice: ServiceInvoice) {
        when (kind) {
            0 -> { presenter.view?.highlightDay(course.id, invoice.invoiceId) }
            else -> { presenter.view?.highlightDay(course.id, invoice.invoiceId) }
        }
    }
}
