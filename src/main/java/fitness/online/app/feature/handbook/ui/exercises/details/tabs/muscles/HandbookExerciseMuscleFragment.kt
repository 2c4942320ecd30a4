/*
 * Shows the muscles tab of a handbook exercise as a RecyclerView list built from several item
 * delegates and driven by an Orbit view model. The fragment turns user clicks and muscle model
 * init-state changes into actions for the view model. It renders each emitted state into the
 * adapter and the loading views. Side effects either reset the muscle model view or open the
 * subscription screen. The injected MuscleModelViewManager is used by the list delegate, by the
 * init-state flow and by both reset calls, so its view is reset on a side effect and again when
 * the fragment is destroyed.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.multilevelPieChartItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.muscleGroupHeaderItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.databinding.FragmentHandbookExerciseMuscleBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.delegate.muscleModelViewDelegate
import fitness.online.app.recycler.holder.delegates.progressStatsDelegate
import fitness.online.app.recycler.holder.delegates.titleWithMoreDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.toolTip.PieChartToolTipHelper
import fitness.online.app.util.toolTip.ToolTipType
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HandbookExerciseMuscleFragment : Hilt_HandbookExerciseMuscleFragment() {

    @Inject
    lateinit var muscleModelViewManager: MuscleModelViewManager

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentHandbookExerciseMuscleBinding::class)
    internal val viewModel by viewModels<HandbookExerciseMuscleViewModel>()
    /**
     * Both fields use viewLifecycle delegates and are assigned anew in each onViewCreated, so
     * nothing may read them before the view exists.
     */
    private var diffAdapter by viewLifecycle<AdapterWithDiff>(null)
    private var pieChartToolTipHelper by viewLifecycle<PieChartToolTipHelper>(null)

    /**
     * This is the fragment's onDestroy, not onDestroyView, so the view model hears ScreenDestroyed
     * only when the fragment itself goes away, not on each view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispatchAction(Action.ScreenDestroyed)
        muscleModelViewManager.muscleModelView.resetView(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pieChartToolTipHelper = PieChartToolTipHelper(this, R.id.recyclerView)
        diffAdapter = AdapterWithDiff(
            arrayOf(
                muscleModelViewDelegate(
                    muscleModelViewManager = muscleModelViewManager,
                    onSubscribeClickListener = { viewModel.dispatchAction(Action.SubscribeOnModelClicked) }
                ),
                titleWithMoreDelegate(null),
                progressStatsDelegate(),
                muscleGroupHeaderItemDelegate(),
                multilevelPieChartItemDelegate(
                    onNoSubscriptionClick = { viewModel.dispatchAction(Action.SubscribeOnChartClicked) }
                )
            )
        )
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // items, so the position lands after the first non-empty setItems rather than on an empty
        // list.
        diffAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = diffAdapter
            pieChartToolTipHelper.attach(this)
            addItemDecoration(
                diffAdapter.createItemsOffsetDecoration(
                    HandbookExerciseMuscleAdapterOffsetRules.buildListRules()
                )
            )
            // Tells RecyclerView that adapter changes do not alter its own size, which saves a
            // relayout of the parent on each setItems.
            setHasFixedSize(true)
        }
        observeFitnessModelState()
        viewModel.observe(viewLifecycleOwner, state = {
            val isLoading = it.loadingState is LoadingStateType.ProgressBar
            binding.loadingView.progressBar.isVisible = isLoading
            binding.loadingOverlay.isVisible = isLoading
            diffAdapter.setItems(it.content)

            if (!isLoading) {
                // Runs on every state emission that is not loading, so whether the pie chart
                // tooltip appears only once depends on toolTipManager.
                pieChartToolTipHelper.toolTipManager.showToolTip(ToolTipType.PIE_CHART)
            }
        }, sideEffect = {
            when (it) {
                is ViewEffect.ResetMuscleModelView -> muscleModelViewManager.muscleModelView.resetView(null)
                is Navigation.OpenSubscriptionScreen -> startActivity(
                    SubscriptionActivity.getOpenIntent(requireActivity(), it.analyticsEvent, true)
                )
            }
        })
    }

    private fun observeFitnessModelState() {
        // flowWithLifecycle collects only while the view is at least STARTED and restarts
        // collection on each return to STARTED. The job runs in the view's lifecycleScope, so it
        // ends with the view.
        muscleModelViewManager.observeInitState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                viewModel.dispatchAction(Action.MuscleModelViewStateChanged(it))
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
