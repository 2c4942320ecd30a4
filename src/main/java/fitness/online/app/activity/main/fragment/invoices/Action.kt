/*
 * Sealed set of actions, so a when over Action can cover every case without an else branch;
 * UserClicked and ServiceTypeFilterChanged are plain classes, compared by identity rather than by
 * field values.
 */
package fitness.online.app.activity.main.fragment.invoices

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType

sealed interface Action {
    data class InvoiceIsShownInList(val invoice: ServiceInvoice) : Action
    class UserClicked(val userId: Long) : Action
    data object MenuAddOrderClicked : Action
    data object MenuPaymentMethodsClicked : Action
    class ServiceTypeFilterChanged(val selectedServiceType: TrainerServiceType?) : Action
}
