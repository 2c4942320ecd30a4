/*
 * Pairs a widget type with its optional single-line chart; a null chart means none was supplied.
 */
package fitness.online.app.recycler.data.dashboard

import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.vico.SingleLineChartModel

class WidgetWorkoutData(
    val widgetType: WidgetType,
    val chartData: IndicatorLineChartViewModel<SingleLineChartModel>?
)
