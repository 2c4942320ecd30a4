/*
 * Builds the list delegate that renders service-type rows and reports each tap with the row's
 * type. A bind with no payloads draws the whole row. A bind with payloads applies only the
 * selection background and icon from the first map, as built by the item's getChangePayload, and
 * leaves the other views unchanged.
 */
package fitness.online.app.activity.main.fragment.addService.delegates

import android.content.res.Resources
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.databinding.ItemEditServiceSelectTypeBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

/**
 * Eight density-independent pixels converted to screen pixels once from the system density; at
 * density 3.0 this is 24f, truncated to 24 px below.
 */
private val itemSpacing = 8f * Resources.getSystem().displayMetrics.density

fun editServiceSelectItemDelegate(
    onItemClicked: (TrainerServiceType) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    // The on check accepts only EditServiceSelectDelegateItem, so other items in the same list go
    // to other delegates.
    return adapterDelegateViewBinding<EditServiceSelectDelegateItem, AdapterDelegateItem, ItemEditServiceSelectTypeBinding>(
        viewBinding = { inflater, group ->
            inflate(ItemEditServiceSelectTypeBinding::class, inflater, group, false)
        },
        on = { item, _, _ -> item is EditServiceSelectDelegateItem },
        block = {
            binding.root.setOnClickListener { onItemClicked(item.type) }
            bind { changePayloads ->
                if (changePayloads.isEmpty()) {
                    binding.title.text = item.title
                    binding.subtitle.text = item.subtitle
                    binding.icon.setImageResource(item.iconResId)
                    // Selected rows get the active background and others the default one; the
                    // partial path below repeats this same choice.
                    binding.root.setBackgroundResource(
                        if (item.isSelected) R.drawable.bg_main_active_left else R.drawable.bg_main_default_left
                    )
                    // Sets the left and right padding to the spacing while keeping the view's
                    // current top and bottom padding.
                    binding.root.setPadding(
                        itemSpacing.toInt(),
                        binding.root.paddingTop,
                        itemSpacing.toInt(),
                        binding.root.paddingBottom
                    )
                } else {
                    // Partial update from the first change payload map
                    changePayloads
                        .filterIsInstance<Map<String, Any>>()
                        .firstOrNull()
                        ?.let { payloads ->
                            EditServiceSelectDelegateItem
                                .getIsSelectedPayloadValue(payloads)
                                ?.let { isSelected ->
                                    binding.root.setBackgroundResource(
                                        if (isSelected) R.drawable.bg_main_active_left
                                        else R.drawable.bg_main_default_left
                                    )
                                }

                            // Checked independently of the selection key, so a payload holding
                            // both keys updates both views, and an absent key leaves its view
                            // untouched.
                            EditServiceSelectDelegateItem
                                .getIconResIdPayloadValue(payloads)
                                ?.let { iconResId ->
                                    binding.icon.setImageResource(iconResId)
                                }
                        }
                }
            }
        }
    )
}
