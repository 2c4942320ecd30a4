/*
 * Decides what a click on a course does. It loads the course, fetching from remote only when none
 * is held locally. Then it either makes the course active through SetActiveCourseHandler or posts
 * navigation to the pay screen. A missing course throws NoCourseFoundException inside
 * coRunCatching.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.NoCourseFoundException
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.util.TrainingCourseHelper
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onCourseClicked(
    viewModel: MyTrainingCoursesViewModel,
    courseId: Long
) = with(viewModel) {
    coRunCatching {
        val course = trainingCoursesRepository.getCourseById(
            id = courseId,
            fetchStrategy = FetchStrategy.IF_NULL_FETCH_FROM_REMOTE
        ) ?: throw NoCourseFoundException("Course with id $courseId not found!")

        val invoice = course.invoice

        // A course without an invoice skips every payment check and is activated directly.
        if (invoice == null) {
            intent(registerIdling = true) { SetActiveCourseHandler(viewModel, courseId)(this) }
        } else {
            // If the course is not available for opening, the click has no effect: there is no
            // activation and no side effect.
            if (TrainingCourseHelper.isAvailableForOpening(course, invoice)) {
                val isInvoicePaid =
                    TrainingCourseHelper.isInvoicePaid(
                        isMonthly = invoice.isMonthly,
                        courseStatus = course.courseStatus,
                        courseActiveTo = course.activeTo,
                        invoiceStatus = invoice.status
                    )

                // A DRAFT course is activated even when its invoice is unpaid. For example, a
                // DRAFT course with an unpaid monthly invoice still opens.
                if (isInvoicePaid || course.courseStatus == CourseStatus.DRAFT) {
                    intent(registerIdling = true) { SetActiveCourseHandler(viewModel, courseId)(this) }
                } else {
                    // Reached only for an unpaid course that is not a draft; the pay screen
                    // receives both the course id and the invoice id.
                    postSideEffect(
                        Navigation.ShowPayScreen(
                            courseId = courseId,
                            invoiceId = invoice.invoiceId
                        )
                    )
                }
            }
        }
    }
}
