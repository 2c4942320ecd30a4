/*
 * Form events sent to the view model; text actions carry the field's whole text.
 */
package fitness.online.app.activity.main.fragment.addPaymentMethod

sealed interface Action {
    data object OnConfirmButtonClicked : Action
    data class OnPaymentMethodTitleChanged(val text: String) : Action
    data class OnPaymentMethodDetailsChanged(val text: String) : Action
}
