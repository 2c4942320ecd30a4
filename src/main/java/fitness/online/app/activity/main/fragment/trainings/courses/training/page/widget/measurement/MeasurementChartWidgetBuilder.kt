package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement

import com.trimf.recycler.item.BaseItem
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.data.domain.chart.MeasurementsChartCase
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.recycler.data.dashboard.WidgetMeasurementData
import fitness.online.app.recycler.item.dashboard.OnMeasurementMarkerClickListener
import fitness.online.app.recycler.item.dashboard.WidgetMeasurementItem

/**
 * Builds the chart widget of one measurement parameter, with one chart per body side for
 * paired parameters.
 */
class MeasurementChartWidgetBuilder {

    /**
     * Sides without usable points get no chart. Tabs are shown when the parameter has more than
     * one side.
     */
    fun build(
        measurementsChartCase: MeasurementsChartCase,
        measurementParameter: MeasurementParameter,
        measurements: List<MeasurementChartPoint>,
        prefsStorage: MeasurementChartWidgetPrefsStorage,
        onMeasurementMarkerClickListener: OnMeasurementMarkerClickListener
    ): BaseItem<*> {
        val chartData = measurementsChartCase
            .parsePairedMeasurementsToChartData(measurements, measurementParameter)
            .mapNotNull { (side, chart) -> chart?.let { side to it } }
            .toMap()
        return WidgetMeasurementItem(
            WidgetMeasurementData(
                measurementParameter,
                chartData,
                MeasurementChartPairResolver.getAvailableSides(measurementParameter).size > 1
            ),
            onMeasurementMarkerClickListener,
            prefsStorage
        )
    }
}
