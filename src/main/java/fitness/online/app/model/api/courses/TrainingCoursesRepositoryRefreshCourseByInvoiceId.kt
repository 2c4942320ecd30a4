/*
 * Reloads the locally known course for an invoice from remote; unknown invoices are ignored.
 */
package fitness.online.app.model.api.courses

suspend fun TrainingCoursesRepository.refreshCourseByInvoiceId(invoiceId: Long) {
    val courseId = localDataSource.getCourseIdByInvoiceId(invoiceId)
    courseId?.let { loadCourseFromRemote(it) }
}
