/*
 * Shows the statistics widgets in a swipe-refresh list and reacts to the view model's state and
 * one-off effects. onViewCreated builds a fresh adapter, wires pull to refresh to Action.Refresh,
 * and then subscribes. handleState switches between the two progress indicators and fills the
 * list. handleSideEffect turns each widget click into an opened activity or a pushed fragment. The
 * list is replaced only on success, so loading and errors leave the last items on screen.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment
import fitness.online.app.activity.measure_details.MeasurementDetailsActivity
import fitness.online.app.activity.workoutResults.WorkoutResultsActivity
import fitness.online.app.databinding.FragmentStatisticsBinding
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

/**
 * The analytics hub's statistics page: the widgets of the current course (pie charts, workout
 * calendar, workout and measurement charts) that [StatisticsViewModel] builds. Pull to refresh
 * builds them again; a widget's clicks come back as [StatisticsSideEffect]s.
 */
class StatisticsFragment : Hilt_StatisticsFragment() {

    val viewModel by viewModels<StatisticsViewModel>()

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentStatisticsBinding::class)

    /**
     * Set anew in every onViewCreated and kept per view lifecycle, so it is only read while a view
     * exists.
     */
    private var adapter by viewLifecycle<UniversalAdapter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = UniversalAdapter(emptyList(), 0)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.dispatchAction(Action.Refresh)
        }
        // Bound to viewLifecycleOwner rather than the fragment, so the handlers stop with the view
        // and do not reach a binding that is gone.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect,
        )
    }

    private fun handleState(state: StatisticsState) {
        // The full-screen spinner shows only while nothing is listed yet. Once items are shown,
        // for example during a pull refresh, the swipe indicator is the only progress.
        binding.progressBar.isVisible = state is StatisticsState.Loading && adapter.items.isEmpty()
        // Loading leaves the swipe indicator as the user's pull set it; any result, success or
        // error, stops it.
        if (state !is StatisticsState.Loading) binding.swipeRefreshLayout.isRefreshing = false
        // An error is only logged, so the screen keeps whatever list it last showed.
        when (state) {
            // Nothing more to do: the indicators are already set above, and the previous list
            // stays until new data arrives.
            StatisticsState.Loading -> Unit
            is StatisticsState.Success -> adapter.replaceData(state.list, false)
            is StatisticsState.Error -> Timber.e(state.throwable, "Statistics failed to load")
        }
    }

    private fun handleSideEffect(effect: StatisticsSideEffect) {
        // Each effect leads to exactly one destination. A single workout result is wrapped in a
        // one-item list, so both result effects share the same intent builder.
        when (effect) {
            is StatisticsSideEffect.OpenMeasurementWidgetSettings ->
                pushFragment(MeasurementsChartFragment.newInstance(effect.measurementParameter))
            is StatisticsSideEffect.OpenMeasure ->
                startActivity(MeasurementDetailsActivity.getIntent(requireContext(), effect.measurementId))
            is StatisticsSideEffect.OpenWorkResult ->
                startActivity(WorkoutResultsActivity.getOpenIntent(requireContext(), listOf(effect.workoutGuid)))
            is StatisticsSideEffect.OpenWorkResults ->
                startActivity(WorkoutResultsActivity.getOpenIntent(requireContext(), effect.workoutGuidList))
            StatisticsSideEffect.OpenSubscriptionScreen ->
                IntentHelper.openSubscriptionActivity(requireActivity(), ANALYTICS_EVENT, true)
            is StatisticsSideEffect.OpenPieWidgetSettings ->
                pushFragment(PieWidgetSettingsFragment.newInstance(effect.widgetType))
            is StatisticsSideEffect.OpenWorkoutSchedule ->
                pushFragment(WorkoutScheduleFragment.newInstance(effect.courseId))
            is StatisticsSideEffect.OpenWorkoutWidgetSettings ->
                pushFragment(GuidedLineWorkoutChartSettingsFragment.newInstance(effect.widgetType))
        }
    }

    companion object {
        private const val ANALYTICS_EVENT = "S Analytics Statistics"

        /**
         * Takes no arguments, so the page needs nothing from its caller to be created.
         */
        fun newInstance(): StatisticsFragment = StatisticsFragment()
    }
}
