/*
 * Builds the adapter delegate for a locked workout chart widget, which shows no data and acts as
 * one large button that passes the widget's type to onSubscriptionClick. The click listener is
 * installed once, when the view holder is created. Binding leaves the view as inflated, whether or
 * not payloads are present.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemWidgetWorkoutChartLockedBinding
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

fun widgetWorkoutChartLockedDelegate(
    onSubscriptionClick: (WidgetType) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // The listener reads item when clicked, so a recycled holder reports the widget type of the
    // item bound at that moment.
    val setup: AdapterDelegateViewBindingViewHolder<WidgetWorkoutChartLockedDelegateItem, ItemWidgetWorkoutChartLockedBinding>.() -> Unit = {
        binding.root.setOnClickListener { onSubscriptionClick(item.widgetType) }
    }
    val bindItem: AdapterDelegateViewBindingViewHolder<WidgetWorkoutChartLockedDelegateItem, ItemWidgetWorkoutChartLockedBinding>.() -> Unit = {}

    return adapterDelegateViewBinding<WidgetWorkoutChartLockedDelegateItem, AdapterDelegateItem, ItemWidgetWorkoutChartLockedBinding>(
        { inflater, parent -> inflate(ItemWidgetWorkoutChartLockedBinding::class, inflater, parent, false) },
        { item: AdapterDelegateItem, _, _ -> item is WidgetWorkoutChartLockedDelegateItem },
        block = {
            setup(this)

            bind { payloads ->
                if (payloads.isEmpty()) {
                    bindItem(this)
                } else {
                    // Only the first Map payload is considered, and payloads of other types are
                    // ignored.
                    val changePayload = payloads.filterIsInstance<Map<*, *>>().firstOrNull()
                    if (changePayload != null) {
                        // Partial payload updates leave this item unchanged.
                    }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
