/*
 * Forwards text from the add-payment-method screen to its view model: kind 0 reports it as the
 * payment method title, and every other kind as the payment method details.
 */
package obveRel

import fitness.online.app.activity.main.fragment.addPaymentMethod.Action
import fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodFragment
import fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodViewModel

class PaymentMethodTextHandler(
    val fragment: AddPaymentMethodFragment,
    val kind: Int
) : (String) -> Unit {

    override fun invoke(text: String) {
        when (kind) {
            0 -> {
                // The view model is read from the fragment's viewModelLazy on each call and cast
                // without a check, so a value of another type there throws ClassCastException.
                val companion = AddPaymentMethodFragment.Companion
                (fragment.viewModelLazy.value as AddPaymentMethodViewModel).dispatchAction(
                    Action.OnPaymentMethodTitleChanged(
                        text
                    )
                )
            }
            else -> {
                val companion = AddPaymentMethodFragment.Companion
                (fragment.viewModelLazy.value as AddPaymentMethodViewModel).dispatchAction(
                    Action.OnPaymentMethodDetailsChanged(
                        text
                    )
                )
            }
        }
    }
}
