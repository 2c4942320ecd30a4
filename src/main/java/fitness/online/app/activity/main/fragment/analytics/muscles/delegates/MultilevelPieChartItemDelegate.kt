/*
 * Builds the list adapter delegate for MultilevelPieChartDelegateItem rows: the block hands the
 * no-subscription click callback to the chart view, and bind copies the current item's chart state
 * into that view.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemMultilevelPieChartBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun multilevelPieChartItemDelegate(
    onNoSubscriptionClick: () -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    // The type arguments are the item type this delegate handles, the element type of the
    // adapter's list and the binding for the row layout.
    return adapterDelegateWithBind<
            MultilevelPieChartDelegateItem,
            AdapterDelegateItem,
            ItemMultilevelPieChartBinding
            >(
        block = {
            binding.root.onNoSubscriptionClick(onNoSubscriptionClick)
        },
        bind = {
            binding.root.pieChartState = item.pieChartState
        }
    )
}
