/*
 * Shows and edits the settings of one exercise's history chart widget through a presenter built in
 * onCreate from the exercise id in the arguments and four injected services. The user's flips of
 * the two switches go to the presenter, and the presenter answers through the View methods, which
 * set the switches, the descriptions and the toolbar title. Values the presenter puts on a switch
 * pass through apply, which raises applyingState so the switch's listener does not send them back
 * as user changes. The toolbar title is kept in a field and read through title.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetPrefsStorage
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.databinding.FragmentExerciseHistoryWidgetSettingsBinding
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import javax.inject.Inject

/**
 * Settings of the history chart widget of the exercise [ARG_EXERCISE_ID] (the title's action of
 * the widget opens it); its title is the exercise's name.
 */
@AndroidEntryPoint
class ExerciseHistoryWidgetSettingsFragment :
    Hilt_ExerciseHistoryWidgetSettingsFragment<FragmentExerciseHistoryWidgetSettingsBinding, ExerciseHistoryWidgetSettingsContract.Presenter>(),
    ExerciseHistoryWidgetSettingsContract.View,
    ToolBarController {

    @Inject
    lateinit var exerciseHistoryChartWidgetPrefsStorage: ExerciseHistoryChartWidgetPrefsStorage

    @Inject
    lateinit var dashboardWidgetsInteractor: DashboardWidgetsInteractor

    @Inject
    lateinit var handbookRepository: HandbookRepository

    @Inject
    lateinit var resourcesFacade: ResourcesFacade

    /**
     * Null until the presenter sets it, and stays null when the handbook has no such exercise.
     */
    private var toolbarTitle: String? = null

    override val title: String?
        get() = toolbarTitle

    /** True while the presenter's values are put on the switches: those are no user changes. */
    private var applyingState = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExerciseHistoryWidgetSettingsBinding =
        FragmentExerciseHistoryWidgetSettingsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A presenter is built on every onCreate from the argument. The !! throws when the
        // fragment was not made by newInstance, and the presenter turns this string into a Long,
        // so it must be numeric.
        presenter = ExerciseHistoryWidgetSettingsPresenter(
            requireArguments().getString(ARG_EXERCISE_ID)!!,
            exerciseHistoryChartWidgetPrefsStorage,
            dashboardWidgetsInteractor,
            handbookRepository,
            resourcesFacade,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are set here, once the binding exists. Both switches report only the
        // user's changes.
        binding.enabledSwitch.setOnCheckedChangeListener(listener { presenter.setWidgetEnabled(it) })
        binding.displayOnAllSwitch.setOnCheckedChangeListener(listener { presenter.setDisplayOnAll(it) })
    }

    private fun listener(onChange: (Boolean) -> Unit) = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (!applyingState) onChange(isChecked)
    }

    /**
     * Setting isChecked calls the switch's listener synchronously when the state changes, so the
     * flag is up for exactly that call. Example: the presenter sends true to an unchecked switch,
     * the listener sees applyingState true and drops the change, then the flag goes back to false
     * for the next user tap.
     */
    private fun apply(switch: CompoundButton, checked: Boolean) {
        applyingState = true
        switch.isChecked = checked
        applyingState = false
    }

    /**
     * The field is set before the action bar update, so the title getter already returns the new
     * name.
     */
    override fun setToolbarTitle(title: String?) {
        toolbarTitle = title
        updateMainActionBar()
    }

    override fun setDescription(text: String) {
        binding.exerciseDescription.text = text
    }

    override fun setWidgetEnabled(enabled: Boolean) = apply(binding.enabledSwitch, enabled)

    override fun setDisplayOnAll(displayOnAll: Boolean) {
        apply(binding.displayOnAllSwitch, displayOnAll)
        binding.displayDescription.setText(
            if (displayOnAll) R.string.training_schedule_display_on_all_description
            else R.string.training_schedule_display_on_current_description
        )
    }

    companion object {
        private const val ARG_EXERCISE_ID = "exercise_id"

        fun newInstance(exerciseId: String): Fragment =
            ExerciseHistoryWidgetSettingsFragment().withArgs(ARG_EXERCISE_ID to exerciseId)
    }
}
