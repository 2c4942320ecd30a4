/*
 * Holds the state of one pie chart widget row and works out, field by field, what changed between
 * two versions of it. The id is derived from the widget type key, so a widget keeps its identity
 * while its data, legend, subscription or tab state change. getChangePayload returns a map keyed
 * by the companion constants, so a binder can update only the parts that differ.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.data.dashboard.WidgetPieData
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class WidgetPieDelegateItem(
    val widgetType: WidgetType,
    val data: WidgetPieData,
    val hasSubscription: Boolean,
    val currentUserStatType: WorkoutStatisticPeriodType,
    val drawLegend: Boolean,
    val tabBackground: Int,
) : AdapterDelegateItem {

    /**
     * Items with the same widget type key always get the same id.
     */
    override val id = "widget_pie::${widgetType.key}".hashCode().toLong()

    /**
     * These are the keys of the payload map built by getChangePayload.
     */
    companion object {
        const val PAYLOAD_DATA_CHANGED = "dataChanged"
        const val PAYLOAD_SUBSCRIPTION_CHANGED = "subscriptionChanged"
        const val PAYLOAD_LEGEND_CHANGED = "legendChanged"
        const val PAYLOAD_STAT_TYPE_CHANGED = "statTypeChanged"
        const val PAYLOAD_TAB_BACKGROUND_CHANGED = "tabBackgroundChanged"
    }

    /**
     * Only the chart data is compared within data, and a change there is recorded as true, while
     * every other key stores the new item's value. For example, if only drawLegend goes from false
     * to true, the result is {legendChanged=true}. The method returns null when newItem is a
     * different type or when nothing compared has changed.
     */
    override fun getChangePayload(newItem: AdapterDelegateItem): Map<String, Any>? {
        if (newItem !is WidgetPieDelegateItem) return null
        return mutableMapOf<String, Any>().apply {
            if (data.chartData != newItem.data.chartData) put(PAYLOAD_DATA_CHANGED, true)
            if (currentUserStatType != newItem.currentUserStatType) put(
                PAYLOAD_STAT_TYPE_CHANGED, newItem.currentUserStatType
            )
            if (drawLegend != newItem.drawLegend) put(PAYLOAD_LEGEND_CHANGED, newItem.drawLegend)
            if (hasSubscription != newItem.hasSubscription) put(
                PAYLOAD_SUBSCRIPTION_CHANGED,
                newItem.hasSubscription
            )
            if (tabBackground != newItem.tabBackground) put(
                PAYLOAD_TAB_BACKGROUND_CHANGED,
                newItem.tabBackground
            )
        }.takeIf { it.isNotEmpty() }
    }
}
