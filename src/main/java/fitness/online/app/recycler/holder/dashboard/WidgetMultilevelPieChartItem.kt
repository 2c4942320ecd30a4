package fitness.online.app.recycler.holder.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.view.charts.charts.MultilevelPieChartView

/**
 * The legacy list item of a muscle pie chart; its data is the chart state. A tap on the chart
 * locked by the missing subscription goes to [onNoSubscriptionClick].
 */
@Deprecated("")
class WidgetMultilevelPieChartItem(
    val stableId: String,
    state: MultilevelPieChartView.State,
    val onNoSubscriptionClick: (() -> Unit)?
) : BaseItem<MultilevelPieChartView.State>(state) {

    // The same chart keeps its id while its state changes
    override fun getId(): Long = stableId.hashCode().toLong()
}
