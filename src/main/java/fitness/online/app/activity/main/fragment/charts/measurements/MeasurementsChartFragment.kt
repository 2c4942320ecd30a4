/*
 * Lets the user pick a measurement parameter from a spinner and shows one line chart per body
 * side, together with a widget switch and pull to refresh. The starting parameter comes from the
 * arguments, falling back to Weight, and is passed to MeasurementsChartFragmentPresenter. The
 * presenter then fills the spinner, the charts, the switch and the refresh state through the view
 * calls. User input goes back to it as onParameterSelected, onWidgetEnabledChanged and onRefresh.
 */
package fitness.online.app.activity.main.fragment.charts.measurements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.databinding.FragmentMeasurementsChartBinding
import fitness.online.app.databinding.ItemMeasurementChartSideBinding
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.vico.SingleLineChartModel

/**
 * The measurement charts: a measurement parameter is chosen, and its current value, its change
 * since the first measurement and since the previous one are shown for each body side, over its
 * line graph. Opened from the measurement details with the tapped parameter, and from the
 * dashboard's measurement widget.
 */
class MeasurementsChartFragment :
    BaseFragment<FragmentMeasurementsChartBinding, MeasurementsChartFragmentPresenter>(),
    MeasurementsChartFragmentContract.View,
    ToolBarController {

    /**
     * Spinner positions index into this list; showParameters replaces it together with the
     * adapter.
     */
    private var parameters: List<MeasurementParameter> = emptyList()

    override val title: String
        get() = getString(R.string.measurement_charts_title)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMeasurementsChartBinding =
        FragmentMeasurementsChartBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments hold the parameter's id, and findById turns it back into a parameter.
        // Without the argument, Weight's id is used.
        val parameterId = requireArguments().getInt(ARG_PARAMETER_ID, MeasurementParameter.Weight.id)
        presenter = MeasurementsChartFragmentPresenter(MeasurementParameter.findById(parameterId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener { presenter.onRefresh() }
        binding.parameterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Android also calls this for selections made in code and on first layout, so the
                // presenter also hears about the parameter it chose itself. getOrNull skips
                // positions outside the list.
                parameters.getOrNull(position)?.let(presenter::onParameterSelected)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        binding.widgetSwitch.setOnCheckedChangeListener { button, isChecked ->
            // Only the user's changes are sent; setWidgetEnabled marks its own with the tag.
            if (button.tag == null) presenter.onWidgetEnabledChanged(isChecked)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showParameters(parameters: List<MeasurementParameter>, selected: MeasurementParameter) {
        this.parameters = parameters
        binding.parameterSpinner.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            parameters.map { getString(it.titleRes()) }
        )
        // indexOf finds the position only if the selected parameter equals one in the list.
        binding.parameterSpinner.setSelection(parameters.indexOf(selected))
    }

    override fun showChart(charts: Map<MeasurementChartSide, IndicatorLineChartViewModel<SingleLineChartModel>>) {
        val container = binding.chartsContainer
        // The container is rebuilt from scratch on each call, so side views from earlier calls
        // never pile up.
        container.removeAllViews()
        binding.emptyView.isVisible = charts.isEmpty()
        charts.forEach { (side, chart) ->
            val item = ItemMeasurementChartSideBinding.inflate(layoutInflater, container, true)
            // The side label is shown only with more than one chart, for example LEFT and RIGHT; a
            // single chart has no label. Any side other than LEFT is labelled right.
            item.tvSide.isVisible = charts.size > 1
            item.tvSide.setText(if (side == MeasurementChartSide.LEFT) R.string.measurement_side_left else R.string.measurement_side_right)
            item.chart.setupModel(chart, null)
        }
    }

    override fun setWidgetEnabled(enabled: Boolean) {
        // A non-null tag marks this change as made in code, so the switch listener skips it.
        // Clearing the tag afterwards lets later taps through.
        binding.widgetSwitch.tag = Unit
        binding.widgetSwitch.isChecked = enabled
        binding.widgetSwitch.tag = null
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
    }

    companion object {
        private const val ARG_PARAMETER_ID = "ARG_PARAMETER_ID"

        /**
         * The id is stored in the arguments, which are kept when the fragment is recreated.
         */
        fun newInstance(parameter: MeasurementParameter): Fragment =
            MeasurementsChartFragment().withArgs(ARG_PARAMETER_ID to parameter.id)

        /**
         * There is no else branch, so every new MeasurementParameter needs a title here before
         * this compiles.
         */
        fun MeasurementParameter.titleRes(): Int = when (this) {
            MeasurementParameter.Weight -> R.string.my_progress_weight
            MeasurementParameter.Height -> R.string.my_progress_height
            MeasurementParameter.Neck -> R.string.my_progress_neck
            MeasurementParameter.Shoulders -> R.string.my_progress_shoulders
            MeasurementParameter.Chest -> R.string.my_progress_chest
            MeasurementParameter.Waist -> R.string.my_progress_waist
            MeasurementParameter.Biceps -> R.string.my_progress_biceps
            MeasurementParameter.Forearm -> R.string.my_progress_forearm
            MeasurementParameter.Wrist -> R.string.my_progress_wrist
            MeasurementParameter.Buttocks -> R.string.my_progress_buttocks
            MeasurementParameter.Hip -> R.string.my_progress_hip
            MeasurementParameter.Shin -> R.string.my_progress_shin
            MeasurementParameter.Ankle -> R.string.my_progress_ankle
        }
    }
}
