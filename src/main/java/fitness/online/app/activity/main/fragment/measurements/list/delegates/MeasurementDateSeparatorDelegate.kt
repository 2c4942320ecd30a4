/*
 * Builds the adapter delegate for date separator rows, handling
 * MeasurementDateSeparatorDelegateItem entries inside the mixed AdapterDelegateItem list and
 * binding them to ItemMeasurementDateSeparatorBinding.
 */
package fitness.online.app.activity.main.fragment.measurements.list.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemMeasurementDateSeparatorBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun measurementDateSeparatorDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<MeasurementDateSeparatorDelegateItem, ItemMeasurementDateSeparatorBinding> {
        // The text arrives already formatted in the item, so binding does no date formatting.
        binding.tvDate.text = item.formattedDate
    }
