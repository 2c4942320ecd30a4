/*
 * Shows a locked workout chart widget. bind picks a placeholder drawable from the item's widget
 * type, and taps on the lock container go to the item's subscription callback. The listener is set
 * once at construction, and onClick reads the holder's item at tap time.
 */
package fitness.online.app.recycler.holder.dashboard

import android.view.View
import androidx.viewbinding.ViewBinding
import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.databinding.ItemWidgetWorkoutChartLockedBinding
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.item.dashboard.WidgetWorkoutLockedItem
import fitness.online.app.util.extensions.setDrawable

@Deprecated("WidgetWorkoutChartLockedHolder is deprecated")
class WidgetWorkoutChartLockedHolder(
    binding: ItemWidgetWorkoutChartLockedBinding
) : UniversalAdapter.ItemHolder(binding.root), View.OnClickListener {

    // The base holder's binding field of the other version.
    private var binding: ViewBinding? = null

    init {
        this.binding = binding
        binding.lockContainer.setOnClickListener(this)
    }

    override fun bind(item: BaseItem<*>) {
        // Any argument that is not a WidgetWorkoutLockedItem throws ClassCastException here, while
        // null passes through.
        item as WidgetWorkoutLockedItem?
        val chartImage = (binding as ItemWidgetWorkoutChartLockedBinding).chartImage
        // A null item clears the image so a reused view keeps no stale chart.
        if (item == null) {
            chartImage.setImageDrawable(null)
            return
        }
        // Five widget types map to lock drawables, e.g. HEART_RATE gives
        // bg_line_chart_lock_heart_rate. Any other type throws IllegalArgumentException before the
        // image changes.
        chartImage.setDrawable(
            when {
                item.widgetType == WidgetType.HEART_RATE -> R.drawable.bg_line_chart_lock_heart_rate
                item.widgetType == WidgetType.CALORIES_CONSUMPTION -> R.drawable.bg_line_chart_lock_calories
                item.widgetType == WidgetType.LIFTED_WEIGHT -> R.drawable.bg_line_chart_lock_lifted_weight
                item.widgetType == WidgetType.REST_DURATION -> R.drawable.bg_line_chart_lock_rest_duration
                item.widgetType == WidgetType.WORKOUTS_DURATION -> R.drawable.bg_line_chart_lock_workouts_duration
                else -> throw IllegalArgumentException("Widget type (${(this.item as WidgetWorkoutLockedItem).widgetType }) is not supported for locked chart")
            },
        )
    }

    override fun onClick(v: View) {
        (item as WidgetWorkoutLockedItem).onSubscriptionClick()
    }
}
