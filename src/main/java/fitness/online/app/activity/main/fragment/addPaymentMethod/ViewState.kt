/*
 * What the screen renders, produced from the domain state by the UI mapper.
 */
package fitness.online.app.activity.main.fragment.addPaymentMethod

data class ViewState(
    val isLoading: Boolean,
    val isConfirmButtonEnabled: Boolean
)
