/*
 * Drives the measurement charts screen. On first attach it offers every parameter, reads the
 * dashboard switch state and loads data. A refresh syncs the measurements and then loads all of
 * them; only when both succeed does it replace periods and redraw, and otherwise it shows the
 * error and keeps the old points. Choosing another parameter redraws from the periods already
 * held, with no new load, and re-reads that parameter's switch. Toggling the switch saves only
 * that one widget, and a failed save re-reads the stored state.
 */
package fitness.online.app.activity.main.fragment.charts.measurements

import fitness.online.app.App
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.domain.chart.MeasurementsChartCase
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.mvp.BaseFragmentPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The charts of the measurement parameters: all measurements are synced and loaded once
 * ([periods]), and the chosen parameter ([chartConfig]) is drawn from them. The dashboard switch
 * turns the parameter's dashboard widget on or off.
 */
class MeasurementsChartFragmentPresenter(
    var chartConfig: MeasurementParameter,
    private val measurementsChartCase: MeasurementsChartCase = App.singletonEntryPoint.measurementsChartCase(),
    private val dashboardWidgetsInteractor: DashboardWidgetsInteractor = App.singletonEntryPoint.dashboardWidgetsInteractor(),
) : BaseFragmentPresenter<MeasurementsChartFragmentContract.View>() {

    /** Every measurement point, of all parameters, as last loaded. */
    var periods: List<MeasurementChartPoint> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The whole enum is offered, and the current chartConfig is passed as the selection.
        runOnView { it.showParameters(MeasurementParameter.entries, chartConfig) }
        updateWidgetState()
        refresh()
    }

    override fun onRefresh() {
        refresh()
    }

    fun refresh() {
        runOnView { it.setRefreshing(true) }
        presenterScope.launch {
            // mapCatching runs the load only after a successful sync, and getOrThrow turns a
            // failed load into the same failed Result, so a sync error means nothing is loaded.
            val result = coRunCatching { measurementsChartCase.syncMeasurements() }
                .mapCatching { measurementsChartCase.getAllMeasurements().getOrThrow() }
            // The spinner stops before the outcome is handled, on success and failure alike.
            runOnView { it.setRefreshing(false) }
            result.fold(
                onSuccess = { allPeriods ->
                    periods = allPeriods
                    updateChart()
                },
                onFailure = { error -> runOnView { it.showError(error) } }
            )
        }
    }

    fun updateChart() {
        // Sides whose chart comes back null are dropped, so a parameter with no points gives an
        // empty map.
        val charts = measurementsChartCase
            .parsePairedMeasurementsToChartData(periods, chartConfig)
            .mapNotNull { (side, chart) -> chart?.let { side to it } }
            .toMap()
        runOnView { it.showChart(charts) }
    }

    fun onParameterSelected(parameter: MeasurementParameter) {
        // Selecting the parameter already shown does nothing, so there is no widget read and no
        // redraw.
        if (parameter == chartConfig) return
        chartConfig = parameter
        updateWidgetState()
        updateChart()
    }

    fun onWidgetEnabledChanged(enabled: Boolean) {
        val widget = Widget(chartConfig.widgetType, enabled)
        presenterScope.launch {
            // A success leaves the switch as the user set it; on failure the switch is re-read so
            // it shows the stored state again.
            val error = dashboardWidgetsInteractor.saveDashboardWidgets(listOf(widget)).exceptionOrNull()
            if (error != null) {
                runOnView { it.showError(error) }
                updateWidgetState()
            }
        }
    }

    private fun updateWidgetState() {
        // The type is read before the launch, so this read stays tied to the parameter shown at
        // call time even if the selection changes while it runs.
        val type = chartConfig.widgetType
        presenterScope.launch {
            val enabled = withContext(Dispatchers.IO) {
                dashboardWidgetsInteractor.isDashboardWidgetEnabled(type, null)
            }
            runOnView { it.setWidgetEnabled(enabled) }
        }
    }
}
