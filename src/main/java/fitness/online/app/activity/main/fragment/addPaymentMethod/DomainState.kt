/*
 * Screen input and flags that the view model updates; each starts empty or false, so confirm
 * begins disabled.
 */
package fitness.online.app.activity.main.fragment.addPaymentMethod

import fitness.online.app.util.emptyString

data class DomainState(
    val isLoading: Boolean = false,
    val isConfirmButtonEnabled: Boolean = false,
    val paymentTitle: String = emptyString(),
    val paymentDetails: String = emptyString(),
)
