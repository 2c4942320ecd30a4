/*
 * Shows and edits the settings of one pie chart widget, chosen by the WidgetType name in the
 * arguments. Three switches, for the dashboard flag, the background and the legend, send the
 * user's changes to the presenter, and the presenter sets them back through the View methods.
 * Those settings go through apply under applyingState, so they do not return as user changes. The
 * legend switch is enabled only while the background is drawn.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsStorage
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.databinding.FragmentPieWidgetSettingsBinding
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.withArgs
import javax.inject.Inject

/**
 * Settings of the pie chart widget of [WidgetType] (the title's action of the widget opens it).
 */
@AndroidEntryPoint
class PieWidgetSettingsFragment :
    Hilt_PieWidgetSettingsFragment<FragmentPieWidgetSettingsBinding, PieWidgetSettingsContract.Presenter>(),
    PieWidgetSettingsContract.View,
    ToolBarController {

    @Inject
    lateinit var pieChartWidgetPrefsStorage: PieChartWidgetPrefsStorage

    @Inject
    lateinit var dashboardWidgetsInteractor: DashboardWidgetsInteractor

    /**
     * Read from the arguments on each access. A missing argument or a name no WidgetType has makes
     * it throw.
     */
    private val widgetType: WidgetType
        get() = WidgetType.valueOf(requireArguments().getString(ARG_WIDGET_TYPE)!!)

    override val title: String
        get() = getString(widgetType.nameResId)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPieWidgetSettingsBinding =
        FragmentPieWidgetSettingsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same WidgetType drives the presenter's reads and writes and the toolbar title.
        presenter = PieWidgetSettingsPresenter(widgetType, pieChartWidgetPrefsStorage, dashboardWidgetsInteractor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.enabledSwitch.setOnCheckedChangeListener(listener { presenter.setOptionEnabled(it) })
        // Background changes also decide whether the legend switch can be used; the presenter
        // answers with setDrawLegendAvailable.
        binding.drawBackgroundSwitch.setOnCheckedChangeListener(listener { presenter.setChartOptionEnabled(it) })
        binding.drawLegendSwitch.setOnCheckedChangeListener(listener { presenter.setChartDetailEnabled(it) })
    }

    /** True while the presenter's values are put on the switches: those are no user changes. */
    private var applyingState = false

    /** Only the user's own changes reach the presenter, not the states the presenter sets. */
    private fun listener(onChange: (Boolean) -> Unit) = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (!applyingState) onChange(isChecked)
    }

    /**
     * The listener runs inside the isChecked assignment when the state changes, so the flag must
     * be set before it and cleared after.
     */
    private fun apply(switch: CompoundButton, checked: Boolean) {
        applyingState = true
        switch.isChecked = checked
        applyingState = false
    }

    override fun setOptionEnabled(enabled: Boolean) = apply(binding.enabledSwitch, enabled)

    override fun setDrawBackground(drawBackground: Boolean) = apply(binding.drawBackgroundSwitch, drawBackground)

    override fun setDrawLegend(drawLegend: Boolean) = apply(binding.drawLegendSwitch, drawLegend)

    /**
     * Only greys out the switch. Its checked state and the stored legend choice stay as they are,
     * and changing isEnabled does not call the listener.
     */
    override fun setDrawLegendAvailable(available: Boolean) {
        binding.drawLegendSwitch.isEnabled = available
    }

    companion object {
        private const val ARG_WIDGET_TYPE = "widget_type"

        fun newInstance(widgetType: WidgetType): Fragment =
            PieWidgetSettingsFragment().withArgs(ARG_WIDGET_TYPE to widgetType.name)
    }
}
