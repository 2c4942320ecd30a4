package fitness.online.app.activity.main.fragment.charts.measurements

import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.util.vico.SingleLineChartModel

/**
 * Contract between the measurement charts screen and its presenter.
 */
interface MeasurementsChartFragmentContract {

    interface View : FragmentView {

        /** The parameters to choose from, with the one shown. */
        fun showParameters(parameters: List<MeasurementParameter>, selected: MeasurementParameter)

        /** The shown parameter's figures by body side; empty when it has no measurements. */
        fun showChart(charts: Map<MeasurementChartSide, IndicatorLineChartViewModel<SingleLineChartModel>>)

        /** Whether the shown parameter's widget is on the dashboard. */
        fun setWidgetEnabled(enabled: Boolean)

        fun setRefreshing(refreshing: Boolean)
    }
}
