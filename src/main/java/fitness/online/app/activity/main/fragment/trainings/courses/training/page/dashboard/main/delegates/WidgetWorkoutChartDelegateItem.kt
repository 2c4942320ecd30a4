/*
 * Describes one workout chart row: its widget type and its chart data, which may be null.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.vico.SingleLineChartModel
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class WidgetWorkoutChartDelegateItem(
    val widgetType: WidgetType,
    val chartData: IndicatorLineChartViewModel<SingleLineChartModel>?
) : AdapterDelegateItem {
    /**
     * The id depends only on the widget key, so the row keeps the same id when its chart data
     * changes.
     */
    override val id: Long = "workout_chart::${widgetType.key}".hashCode().toLong()
}
