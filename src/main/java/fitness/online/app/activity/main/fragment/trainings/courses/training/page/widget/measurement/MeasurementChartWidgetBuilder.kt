/*
 * Turns a measurement parameter's chart points into a widget in two ways. build makes a recycler
 * item that also gets the prefs storage and the marker click listener. buildDelegateItem makes a
 * dashboard item with the current side and optional side tabs. Both ask MeasurementsChartCase for
 * per-side charts and ask MeasurementChartPairResolver which sides the parameter has.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement

import com.trimf.recycler.item.BaseItem
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.data.domain.chart.MeasurementsChartCase
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.recycler.data.dashboard.WidgetMeasurementData
import fitness.online.app.recycler.item.dashboard.OnMeasurementMarkerClickListener
import fitness.online.app.recycler.item.dashboard.WidgetMeasurementItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMeasurementDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.MeasurementTabsUi
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.MeasurementTabUi
import fitness.online.app.R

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
        // The case returns side-to-chart pairs whose chart may be null, and pairs with a null
        // chart are dropped. A paired parameter with data only on the left therefore yields a
        // one-entry map, and one with no data yields an empty map.
        val chartData = measurementsChartCase
            .parsePairedMeasurementsToChartData(measurements, measurementParameter)
            .mapNotNull { (side, chart) -> chart?.let { side to it } }
            .toMap()
        // The flag is true only for paired parameters, which get LEFT and RIGHT; all others get
        // LEFT alone. It depends on the parameter, not on which sides have data.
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

    /**
     * The dashboard's chart of [measurementParameter] on [currentSide]; a paired parameter gets a
     * tab per side (right to left when [isRtl]).
     */
    fun buildDelegateItem(
        measurementsChartCase: MeasurementsChartCase,
        measurementParameter: MeasurementParameter,
        measurements: List<MeasurementChartPoint>,
        currentSide: MeasurementChartSide,
        isRtl: Boolean,
    ): WidgetMeasurementDelegateItem {
        val chartData = measurementsChartCase
            .parsePairedMeasurementsToChartData(measurements, measurementParameter)
            .mapNotNull { (side, chart) -> chart?.let { side to it } }
            .toMap()
        val sides = MeasurementChartPairResolver.getAvailableSides(measurementParameter)
        // A paired parameter gets the tabs LEFT then RIGHT, reversed to RIGHT then LEFT when isRtl
        // is set. A single-sided parameter gets null tabs rather than an empty tab list.
        val tabs = sides.takeIf { it.size > 1 }?.map { side ->
            MeasurementTabUi(
                side = side,
                titleResId = if (side == MeasurementChartSide.LEFT) R.string.measurement_side_left else R.string.measurement_side_right
            )
        }?.let { MeasurementTabsUi(if (isRtl) it.reversed() else it) }
        // currentSide is passed on as given, without being checked against sides or chartData.
        return WidgetMeasurementDelegateItem(
            measurementParameter = measurementParameter,
            chartData = chartData,
            currentSide = currentSide,
            tabsUi = tabs,
            tabBackground = R.drawable.bg_tab_bar_item,
        )
    }
}
