/*
 * Creates the ItemSubscriptionBenefitBinding for a new benefit row by passing the inflater and
 * parent to the shared inflate helper, with false as its final flag.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemSubscriptionBenefitBinding
import fitness.online.app.util.viewbinding.inflate

class SubscriptionBenefitInflateFunction : (LayoutInflater, ViewGroup) -> ItemSubscriptionBenefitBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ItemSubscriptionBenefitBinding =
        inflate(ItemSubscriptionBenefitBinding::class, inflater, parent, false)

    companion object {
        // Stateless, so one instance is shared.
        val instance = SubscriptionBenefitInflateFunction()
    }
}
