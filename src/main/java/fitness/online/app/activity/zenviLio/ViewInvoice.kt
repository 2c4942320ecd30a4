/*
 * Marks a course's invoice as seen, skipping missing or already-seen invoices; failures are
 * logged, not thrown.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import timber.log.Timber

suspend fun MyTrainingCoursesViewModel.viewInvoice(courseId: Long) {
    val course = trainingCoursesRepository.getCourseById(
        courseId,
        FetchStrategy.IF_NULL_FETCH_FROM_REMOTE
    )
    // A course not found under the fetch strategy, or one without an invoice, ends quietly.
    val invoice = course?.invoice ?: return
    if (invoice.isSeenByClient) return
    coRunCatching { markInvoiceSeen(invoice) }.onFailure { e ->
        Timber.e(e, "Failed to mark invoice as seen ${invoice.invoiceId}")
    }
}

private suspend fun MyTrainingCoursesViewModel.markInvoiceSeen(invoice: ServiceInvoice) {
    invoiceInteractor.markInvoiceAsRead(invoice.invoiceId, false)
    // Runs only after markInvoiceAsRead returns, so a failed mark leaves the timer untouched.
    notificationBadgeRemoteDataSource.resetRefreshUnreadCountSourcesTimer()
}
