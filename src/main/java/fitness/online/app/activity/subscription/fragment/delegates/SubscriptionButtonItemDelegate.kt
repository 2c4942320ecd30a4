package fitness.online.app.activity.subscription.fragment.delegates

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemSubscriptionButtonBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The background, title, subtitle, price and badge are set on each bind. Click listeners are
 * attached once per holder and read item when tapped, so they follow rebinding.
 */
fun subscriptionButtonItemDelegate(
    onSubscriptionClick: (String) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<SubscriptionDelegateItem, AdapterDelegateItem, ItemSubscriptionButtonBinding>(
        block = {
            binding.containerSubscriptionButton.setOnClickListener {
                onSubscriptionClick.invoke(item.subscriptionId)
            }

            // The image gets the same handler, so taps on it also report the subscription.
            binding.imgSubscription.setOnClickListener {
                onSubscriptionClick.invoke(item.subscriptionId)
            }
        }
    ) {
        binding.containerSubscriptionButton.setBackgroundResource(item.initBackgroundDrawable)
        binding.textTitle.text = item.title
        binding.textSubtitle.text = item.subtitle
        binding.textSubtitle.isVisible = item.subtitle != null
        binding.textPrice.text = item.price
        binding.textBadge.text = item.badge
        binding.textBadge.isVisible = item.badge != null
    }
