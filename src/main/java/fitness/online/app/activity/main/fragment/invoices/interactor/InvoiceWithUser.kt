/*
 * Pairs a service invoice with the user it was issued to, which may be null.
 */
package fitness.online.app.activity.main.fragment.invoices.interactor

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.user.UserCore

class InvoiceWithUser(
    val invoice: ServiceInvoice,
    val issuedTo: UserCore?
)
