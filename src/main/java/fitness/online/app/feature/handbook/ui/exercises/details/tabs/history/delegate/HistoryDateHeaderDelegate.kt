package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import fitness.online.app.databinding.ItemHistoryDateHeaderBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

/**
 * Renders date headers inside the mixed history list. The binding is inflated unattached because
 * the RecyclerView attaches item views itself.
 */
internal fun historyDateHeaderDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    DslViewBindingListAdapterDelegate<HistoryDateHeaderDelegateItem, AdapterDelegateItem, ItemHistoryDateHeaderBinding>(
        { inflater, parent ->
            ItemHistoryDateHeaderBinding::class.inflate(
                inflater = inflater,
                parent = parent,
                attachToParent = false
            )
        },

        { item, _, _ ->
            item is HistoryDateHeaderDelegateItem
        },

        {
            // Only an empty payload list means a full rebind, and the date text is set nowhere
            // else.
            bind { payloads ->
                if (payloads.isEmpty()) {
                    binding.tvDate.text = item.dateText
                    return@bind
                }

                // Partial payload updates change nothing in this header
                payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { }
            }
        },

        { parent -> LayoutInflater.from(parent.context) }
    )
