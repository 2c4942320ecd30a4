/*
 * Builds the adapter delegate for subscribe rows: it claims SubscribeDelegateItem entries,
 * inflates their binding from the parent's context, attaches the click listener once per holder
 * and binds each item's fields through the payload function.
 */
@file:JvmName("SubscribeItemDelegateKt")

package fitness.online.app.activity.subscription.fragment.delegates

import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemSubscribeBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun subscribeItemDelegate(
    onClick: () -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    val initHolder: AdapterDelegateViewBindingViewHolder<SubscribeDelegateItem, ItemSubscribeBinding>.() -> Unit = {
        binding.root.setOnClickListener { onClick() }
    }
    // Both visibility branches are set and top and bottom padding are replaced on every bind, so a
    // recycled view keeps nothing from its earlier item; left and right keep the padding the view
    // already has.
    val bindHolder: AdapterDelegateViewBindingViewHolder<SubscribeDelegateItem, ItemSubscribeBinding>.() -> Unit = {
        binding.tvDescription.text = item.description
        binding.ivImage.setImageResource(item.imageResId)
        binding.ivImage.visibility = if (item.isImageVisible) View.VISIBLE else View.GONE
        binding.root.setPadding(
            binding.root.paddingLeft,
            item.paddingTop,
            binding.root.paddingRight,
            item.paddingBottom
        )
    }
    // The block runs once when a holder is created, so the click listener is attached once, and
    // bind registers the callback used on every later bind.
    return adapterDelegateViewBinding<SubscribeDelegateItem, AdapterDelegateItem, ItemSubscribeBinding>(
        viewBinding = SubscribeInflateFunction.instance,
        on = SubscribeMatchesFunction.instance,
        block = {
            initHolder(this)
            bind(SubscribeBindPayloadFunction(bindHolder, this))
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
