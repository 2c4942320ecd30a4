/*
 * Bundles one measurement parameter with its line charts keyed by MeasurementChartSide, plus a
 * flag for whether side tabs are visible. All three values are read-only.
 */
package fitness.online.app.recycler.data.dashboard

import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.util.vico.SingleLineChartModel

class WidgetMeasurementData(
    val measurementParameter: MeasurementParameter,
    val chartData: Map<MeasurementChartSide, IndicatorLineChartViewModel<SingleLineChartModel>>,
    val isTabsVisible: Boolean
)
