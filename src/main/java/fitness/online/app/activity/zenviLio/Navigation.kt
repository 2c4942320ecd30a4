/*
 * Screen actions the invoice view model can emit as side effects: closing with a result, opening a
 * trainer chat, showing invoice details, or opening payment for a course and invoice.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse

sealed interface Navigation : SideEffect {
    data class CloseScreenWithResult(
        val result: MyTrainingCoursesActivityResult
    ) : Navigation

    data class ShowChatMessenger(
        val trainerId: Long,
        val messageResId: Int
    ) : Navigation

    data class ShowInvoiceInfo(
        val course: TrainingCourse,
        val invoice: ServiceInvoice,
        val trainerFullName: String,
        val price: String
    ) : Navigation

    data class ShowPayScreen(
        val courseId: Long,
        val invoiceId: Long,
    ) : Navigation
}
