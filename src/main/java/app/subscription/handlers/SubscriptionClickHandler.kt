/*
 * Forwards subscription screen events to the view model. Code 0 sends a benefit click carrying an
 * Int, and any other code sends a purchase click carrying a String.
 */
package app.subscription.handlers

import fitness.online.app.activity.subscription.fragment.Action
import fitness.online.app.activity.subscription.fragment.SubscriptionFragment

class SubscriptionClickHandler(private val fragment: SubscriptionFragment, private val which: Int) :
    (Any?) -> Unit {
    override operator fun invoke(p1: Any?) = when (which) {
        0 -> fragment.viewModel.dispatchAction(Action.BenefitClicked(p1 as Int))
        else -> fragment.viewModel.dispatchAction(Action.PurchaseClicked(p1 as String))
    }
}
