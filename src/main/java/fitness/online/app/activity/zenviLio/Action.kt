/*
 * Sealed set of screen intents: refresh, course click, view and delete confirmation, invoice
 * payment confirmation and invoice info request, each carrying its course id or invoice.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.core.domain.model.invoice.ServiceInvoice

internal sealed interface Action {

	data object Refresh : Action

	data class OnCourseClick(val courseId: Long) : Action

	data class OnCourseViewed(val courseId: Long) : Action

	data class OnDeleteCourseConfirmed(val courseId: Long) : Action

	data class OnInvoicePaymentConfirmation(val invoice: ServiceInvoice) : Action

	data class OnInvoiceInfoClick(val courseId: Long): Action
}
