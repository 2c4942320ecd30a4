/*
 * Lists the user inputs for a custom invoice page: a service-type choice, three text edits
 * carrying raw strings, and the issue-button click.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.custom

import fitness.online.app.core.domain.model.invoice.TrainerServiceType

sealed interface Action {
    data class OnServiceTypeSelected(val type: TrainerServiceType) : Action
    data class OnPriceChanged(val price: String) : Action
    data class OnNameChanged(val name: String) : Action
    data class OnInfoChanged(val info: String) : Action
    data object OnIssueInvoiceButtonClicked : Action
}
