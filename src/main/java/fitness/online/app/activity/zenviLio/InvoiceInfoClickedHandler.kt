/*
 * Looks up a course, its invoice and the trainer who wrote that invoice, then posts a
 * ShowInvoiceInfo navigation side effect carrying the author's mapped name and the mapped invoice
 * price. Any missing piece or thrown error ends in a log entry instead of navigation.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.core.extensions.NoCourseFoundException
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Handler for InvoiceInfoClicked intent.
 */
internal class InvoiceInfoClickedHandler(
    private val model: MyTrainingCoursesViewModel,
    private val courseId: Long,
) {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        coRunCatching {
            // The course lookup uses IF_NULL_FETCH_FROM_REMOTE. A null result still throws
            // NoCourseFoundException, which skips straight to the onFailure log below.
            val course = model.trainingCoursesRepository
                .getCourseById(courseId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
                ?: throw NoCourseFoundException("Course with id $courseId not found!")

            val invoice = course.invoice
                ?: throw IllegalArgumentException("Invoice is null - unable to show course invoice info! $courseId")

            // The author lookup uses FetchStrategy.NONE, unlike the course lookup. A null author
            // throws rather than posting a screen with no name.
            val author = model.usersRepository
                .getUserCore(invoice.authorTrainerId, fetchStrategy = FetchStrategy.NONE)
                ?: throw IllegalArgumentException("Can't find invoice trainer author for invoice ${invoice.authorTrainerId} $courseId")

            // Reached only when course, invoice and author are all non-null.
            syntax.postSideEffect(
                Navigation.ShowInvoiceInfo(
                    course,
                    invoice,
                    model.uiMapper.mapUserName(author),
                    model.uiMapper.mapInvoicePrice(invoice)
                )
            )
        }
            .onFailure { error ->
                Timber.e(error, "failed to handle invoice info click")
            }
    }

}
