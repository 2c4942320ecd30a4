/*
 * Renders SelectServiceDelegateItem rows into the select-service layout and reports taps. The
 * setup block sends a row tap to onItemClick with that row's serviceId. The bind block fills in
 * the name, price, checkmark, separator and description from the item.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select.delegates

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemSelectServiceBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun selectServiceItemDelegate(
    onItemClick: (serviceId: Long) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    return adapterDelegateWithBind<SelectServiceDelegateItem, ItemSelectServiceBinding>(
        block = {
            binding.root.setOnClickListener { _ -> onItemClick(item.serviceId) }
        },
        bind = {
            binding.tvName.text = item.serviceName
            binding.tvPrice.text = buildString {
                // The label is resolved against the row's context, then a space and the value are
                // added, so label "From" and value "500" give "From 500".
                append(item.priceLabel.getString(binding.root.context))
                append(" ")
                append(item.priceValue)
            }
            binding.ivSelected.isVisible = item.isSelected
            binding.vSeparator.isVisible = item.showBottomDivider
            binding.tvDescription.isVisible = item.description?.isNotEmpty() == true
            binding.tvDescription.text = item.description
        }
    )
}
