package fitness.online.app.activity.main.fragment.addInvoice.page.custom

import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.util.emptyString

/**
 * Domain state for the custom invoice tab.
 * Contains business logic state without UI-specific transformations.
 */
internal data class DomainState(
    val isLoading: Boolean = false,
    val invoiceTargetClientShort: ClientShort? = null,
    val name: String = emptyString(),
    val price: String = emptyString(),
    val info: String = emptyString(),
    val selectedServiceType: TrainerServiceType? = null
)
