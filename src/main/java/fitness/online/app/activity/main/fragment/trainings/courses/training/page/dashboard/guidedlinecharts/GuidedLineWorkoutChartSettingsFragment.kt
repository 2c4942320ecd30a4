/*
 * Shows and edits the settings of one workout chart widget, chosen by the WidgetType name in the
 * arguments. onCreate builds the presenter from that type and two injected stores, and
 * onViewCreated wires both switches to it. The presenter's answers come back through
 * setWidgetEnabled and setDisplayOnAll. The presenter's values are put on the switches through
 * apply under applyingState, so they do not return to the presenter as user input.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsStorage
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.databinding.FragmentWorkoutChartWidgetSettingsBinding
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.withArgs
import javax.inject.Inject

/**
 * Settings of the workout chart widget of [WidgetType] (the title's action of the widget opens it).
 */
@AndroidEntryPoint
class GuidedLineWorkoutChartSettingsFragment :
    Hilt_GuidedLineWorkoutChartSettingsFragment<FragmentWorkoutChartWidgetSettingsBinding, GuidedLineWorkoutChartSettingsContract.Presenter>(),
    GuidedLineWorkoutChartSettingsContract.View,
    ToolBarController {

    @Inject
    lateinit var workoutChartWidgetPrefsStorage: WorkoutChartWidgetPrefsStorage

    @Inject
    lateinit var dashboardWidgetsInteractor: DashboardWidgetsInteractor

    /**
     * Read from the arguments on each access. valueOf throws IllegalArgumentException for a name
     * no WidgetType has, and !! throws when the argument is missing, so the fragment must come
     * from newInstance.
     */
    private val widgetType: WidgetType
        get() = WidgetType.valueOf(requireArguments().getString(ARG_WIDGET_TYPE)!!)

    /**
     * getString needs the fragment attached to a context, so the title can only be read while it
     * is attached.
     */
    override val title: String
        get() = getString(widgetType.nameResId)

    /** True while the presenter's values are put on the switches: those are no user changes. */
    private var applyingState = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWorkoutChartWidgetSettingsBinding =
        FragmentWorkoutChartWidgetSettingsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = GuidedLineWorkoutChartSettingsPresenter(widgetType, workoutChartWidgetPrefsStorage, dashboardWidgetsInteractor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onScheduleChecked toggles the widget on the dashboard; onDisplayOnAllChecked picks the
        // workouts the chart shows.
        binding.enabledSwitch.setOnCheckedChangeListener(listener { presenter.onScheduleChecked(it) })
        binding.displayOnAllSwitch.setOnCheckedChangeListener(listener { presenter.onDisplayOnAllChecked(it) })
    }

    private fun listener(onChange: (Boolean) -> Unit) = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (!applyingState) onChange(isChecked)
    }

    /**
     * The switch's listener runs inside the isChecked assignment when the state changes, which is
     * why the flag is set around it and cleared right after.
     */
    private fun apply(switch: CompoundButton, checked: Boolean) {
        applyingState = true
        switch.isChecked = checked
        applyingState = false
    }

    override fun setWidgetEnabled(enabled: Boolean) = apply(binding.enabledSwitch, enabled)

    override fun setDisplayOnAll(displayOnAll: Boolean) {
        apply(binding.displayOnAllSwitch, displayOnAll)
        // The text is set even when the switch already had this state, so it is right after the
        // first load.
        binding.displayDescription.setText(
            if (displayOnAll) R.string.training_schedule_display_on_all_description
            else R.string.training_schedule_display_on_current_description
        )
    }

    companion object {
        private const val ARG_WIDGET_TYPE = "widget_type"

        fun newInstance(widgetType: WidgetType): Fragment =
            GuidedLineWorkoutChartSettingsFragment().withArgs(ARG_WIDGET_TYPE to widgetType.name)
    }
}
