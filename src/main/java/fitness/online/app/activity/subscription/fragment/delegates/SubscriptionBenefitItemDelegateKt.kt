/*
 * Builds the adapter delegate for benefit rows: it claims SubscriptionBenefitDelegateItem entries,
 * inflates their binding from the parent's context and, once per created holder, installs a click
 * listener before registering the payload-aware bind.
 */
@file:JvmName("SubscriptionBenefitItemDelegateKt")

package fitness.online.app.activity.subscription.fragment.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemSubscriptionBenefitBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun subscriptionBenefitItemDelegate(
    onBenefitClick: (Int) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // The listener reads item only when tapped, so a recycled holder reports the benefit it shows
    // at that moment; a holder rebound from an item with position 0 to one with position 2 reports
    // 2.
    val initHolder: AdapterDelegateViewBindingViewHolder<SubscriptionBenefitDelegateItem, ItemSubscriptionBenefitBinding>.() -> Unit = {
        binding.root.setOnClickListener { onBenefitClick(item.position) }
    }
    // Each full bind sets all three views from resource ids, so nothing from the previous item
    // remains.
    val bindHolder: AdapterDelegateViewBindingViewHolder<SubscriptionBenefitDelegateItem, ItemSubscriptionBenefitBinding>.() -> Unit = {
        binding.ivIcon.setImageResource(item.icon)
        binding.tvTitle.setText(item.title)
        binding.tvDescription.setText(item.description)
    }
    return adapterDelegateViewBinding<SubscriptionBenefitDelegateItem, AdapterDelegateItem, ItemSubscriptionBenefitBinding>(
        viewBinding = SubscriptionBenefitInflateFunction.instance,
        on = SubscriptionBenefitMatchesFunction.instance,
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
        block = {
            initHolder(this)
            bind(SubscriptionBenefitBindPayloadFunction(bindHolder, this))
        }
    )
}
