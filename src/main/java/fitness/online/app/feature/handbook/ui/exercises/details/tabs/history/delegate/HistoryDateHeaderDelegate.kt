/*
 * Builds the list adapter delegate that draws a date header row in the exercise history, inflating
 * ItemHistoryDateHeaderBinding unattached and claiming only HistoryDateHeaderDelegateItem entries
 * of the shared AdapterDelegateItem list.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemHistoryDateHeaderBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

internal fun historyDateHeaderDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<HistoryDateHeaderDelegateItem, AdapterDelegateItem, ItemHistoryDateHeaderBinding>(
        viewBinding = { inflater, parent ->
            ItemHistoryDateHeaderBinding::class.inflate(
                inflater = inflater,
                root = parent,
                attachToRoot = false
            )
        },

        on = { item, _, _ ->
            item is HistoryDateHeaderDelegateItem
        },

        block = {
            bind { payloads ->
                if (payloads.isEmpty()) {
                    // Only a full bind, one without payloads, writes the date text, so a recycled
                    // holder shows the date of the item it now holds.
                    binding.tvDate.text = item.date
                    // Returning here keeps the payload branch below from running on a full bind.
                    return@bind
                }

                // Partial payload updates change nothing in this header
                payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { }
            }
        },

        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
