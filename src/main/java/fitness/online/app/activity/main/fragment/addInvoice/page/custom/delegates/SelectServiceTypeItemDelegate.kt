/*
 * Builds a list adapter delegate that draws one selectable trainer service type per row and claims
 * only SelectServiceTypeDelegateItem entries. The click listener is set once per view holder and
 * reads the bound item when clicked, so the callback gets the service type of the row as currently
 * bound. A bind with no payloads redraws every view from the item. A bind with payloads passes the
 * first map payload to EmptyPayloadBinder, whose body is empty, so no views change.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.custom.delegates

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.databinding.ItemSelectServiceTypeWithCheckBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

fun selectServiceTypeItemDelegate(
    onItemClick: (trainerServiceType: TrainerServiceType) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateViewBinding<SelectServiceTypeDelegateItem, AdapterDelegateItem, ItemSelectServiceTypeWithCheckBinding>(
    viewBinding = { inflater, parent -> ItemSelectServiceTypeWithCheckBinding::class.inflate(inflater, parent, false) },
    on = { item, _, _ ->
        item is SelectServiceTypeDelegateItem
    },
    block = {
        binding.root.setOnClickListener { onItemClick(item.serviceType) }
        bind { payloads ->
            if (payloads.isEmpty()) {
                with(binding) {
                    with(item) {
                        typeIv.setImageResource(iconResId)
                        // The views are written as binding.title and binding.subtitle because,
                        // inside with(item), the item's title and subtitle strings shadow them.
                        binding.title.text = title
                        binding.subtitle.text = subtitle
                        // An unselected row is dimmed to half opacity, and the icon, title and
                        // subtitle all get the same value.
                        val alpha = if (isSelected) 1.0f else 0.5f
                        typeIv.alpha = alpha
                        binding.title.alpha = alpha
                        binding.subtitle.alpha = alpha
                        // The selection marker and the add-event view appear only on the selected
                        // row.
                        vSelectedTargetView.isVisible = isSelected
                        vAddEvent.isVisible = isSelected
                        vEventBottomDeleter.isVisible = showBottomDeleter
                    }
                }
            } else {
                // Payloads that are not maps are skipped, and if none is a map, nothing is called.
                payloads
                    .mapNotNull { it as? Map<*, *> }
                    .firstOrNull()
                    ?.let { EmptyPayloadBinder(this, it) }
            }
        }
    }
)
