/*
 * Builds the adapter delegate for dashboard widget title rows, whose whole root view passes a tap
 * to onMoreClicked along with the bound item.
 */
package fitness.online.app.common.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemDashboardWidgetTitleBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The listener is set again on every bind, so a recycled view passes the item it currently shows
 * rather than an earlier one.
 */
fun trainingDashboardWidgetTitleDelegate(
    onMoreClicked: (item: TrainingDashboardWidgetTitleDelegateItem) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<TrainingDashboardWidgetTitleDelegateItem, AdapterDelegateItem, ItemDashboardWidgetTitleBinding>(
        bind = {
            binding.root.setOnClickListener { onMoreClicked(item) }
        }
    )
