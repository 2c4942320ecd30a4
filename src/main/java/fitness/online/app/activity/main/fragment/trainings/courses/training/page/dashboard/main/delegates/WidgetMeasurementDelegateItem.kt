/*
 * Holds the state of one measurement chart widget and reports which parts changed between two
 * versions of it. The delegate reads the payload keys to rebind only the chart, the tabs or the
 * selected side.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.util.vico.SingleLineChartModel
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * chartData is keyed by side. A side with no entry makes the delegate show its empty view instead
 * of a chart.
 */
data class WidgetMeasurementDelegateItem(
    val measurementParameter: MeasurementParameter,
    val chartData: Map<MeasurementChartSide, IndicatorLineChartViewModel<SingleLineChartModel>>,
    val currentSide: MeasurementChartSide,
    val tabsUi: MeasurementTabsUi?,
    val tabBackground: Int,
) : AdapterDelegateItem {

    companion object {
        const val PAYLOAD_DATA_CHANGED = "dataChanged"
        const val PAYLOAD_SIDE_CHANGED = "sideChanged"
        const val PAYLOAD_TAB_BACKGROUND_CHANGED = "tabBackgroundChanged"
        const val PAYLOAD_TABS_VISIBILITY_CHANGED = "tabsVisibilityChanged"
    }

    /**
     * The id depends only on the parameter's name. A new version of the same widget therefore
     * keeps its id and is diffed through getChangePayload rather than replaced.
     */
    override val id: Long = "measurement_widget::${measurementParameter.name}".hashCode().toLong()

    /**
     * Returns null for another item type, or when none of the compared fields changed.
     * measurementParameter itself is not compared. For example, if only tabBackground differs, the
     * map holds just tabBackgroundChanged and the delegate rebuilds the tabs.
     */
    override fun getChangePayload(newItem: AdapterDelegateItem): Map<String, Any>? {
        if (newItem !is WidgetMeasurementDelegateItem) return null

        val payload = mutableMapOf<String, Any>()

        if (chartData != newItem.chartData) {
            payload[PAYLOAD_DATA_CHANGED] = true
        }

        if (currentSide != newItem.currentSide) {
            payload[PAYLOAD_SIDE_CHANGED] = newItem.currentSide
        }

        if (tabBackground != newItem.tabBackground) {
            payload[PAYLOAD_TAB_BACKGROUND_CHANGED] = newItem.tabBackground
        }

        if (tabsUi != newItem.tabsUi) {
            // The value only says whether tabs exist. The delegate checks just the key, so
            // swapping one tabs UI for another still rebuilds the tabs.
            payload[PAYLOAD_TABS_VISIBILITY_CHANGED] = newItem.tabsUi != null
        }

        return if (payload.isEmpty()) null else payload
    }
}
