package fitness.online.app.activity.main.fragment.pay

import fitness.online.app.core.domain.model.invoice.ServiceInvoice

/**
 * The screen that opened the pay screen (PayFragment) for an invoice of a course; told when the
 * invoice has been paid.
 */
interface IPayFragmentResult {
    fun result(courseId: Long, invoice: ServiceInvoice)
}
