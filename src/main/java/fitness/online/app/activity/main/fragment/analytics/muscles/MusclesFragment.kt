/*
 * Renders the muscle analytics page as a list driven by an Orbit view model. Item clicks,
 * pull-to-refresh and the muscle model view's init state all become Actions sent to
 * MusclesViewModel, and each ViewState it emits is drawn back into the list, the spinner and the
 * refresh control. Side effects open the muscle group selection sheet or the subscription screen.
 * The adapter and tooltip helper are rebuilt with every view. muscleModelViewManager is lateinit
 * and is read in onViewCreated, so it must be assigned before then.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.analytics.AnalyticsPageFragmentArgs
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.multilevelPieChartItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.muscleGroupFilterItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.muscleGroupHeaderItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.muscleGroupInfoItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.muscleGroupPercentagesItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.musclesHeaderDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.musclesViewTypeSelectionItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetFragment
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.databinding.FragmentMusclesBinding
import fitness.online.app.recycler.decoration.addTopOffsetDecorationRule
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.toolTip.PieChartToolTipHelper
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.viewmodel.observe

class MusclesFragment : Hilt_MusclesFragment() {
    /**
     * Parsed lazily, so requireArguments runs only when onViewCreated or onDestroy first reads
     * isInitialPage.
     */
    private val args by lazy { AnalyticsPageFragmentArgs.fromBundle(requireArguments()) }
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentMusclesBinding::class)
    val viewModel by viewModels<MusclesViewModel>()
    private var diffAdapter: AdapterWithDiff by viewLifecycle()
    private var pieChartToolTipHelper: PieChartToolTipHelper by viewLifecycle()
    lateinit var muscleModelViewManager: MuscleModelViewManager

    override fun onDestroy() {
        super.onDestroy()
        // The view model learns the screen is gone before the muscle model view is reset below.
        viewModel.dispatchAction(Action.ScreenDestroyed)
        if (!args.isInitialPage) {
            // This is the same reset done in onViewCreated, and the initial page skips it in both
            // places.
            muscleModelViewManager.muscleModelView.resetView(null)
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActivity)?.updateFab(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!args.isInitialPage) {
            muscleModelViewManager.muscleModelView.resetView(null)
        }
        pieChartToolTipHelper = PieChartToolTipHelper(this, R.id.recyclerView)
        // The model view's init state is forwarded only while the view is at least STARTED. It is
        // collected in the view's lifecycle scope, so each recreated view starts a fresh
        // collector.
        muscleModelViewManager.observeInitState().flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            viewModel.dispatchAction(Action.MuscleModelViewStateChanged(it))
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Click callbacks only dispatch Actions, and whether to open the subscription or selection
        // screens is left to the view model.
        diffAdapter = AdapterWithDiff(
            emptyDataItemDelegate(),
            musclesHeaderDelegate(muscleModelViewManager) { viewModel.dispatchAction(it) },
            multilevelPieChartItemDelegate { viewModel.dispatchAction(Action.PieChartClickedWhenLocked) },
            muscleGroupPercentagesItemDelegate { viewModel.dispatchAction(Action.MuscleGroupPercentagesClicked) },
            muscleGroupHeaderItemDelegate(),
            muscleGroupInfoItemDelegate(),
            muscleGroupFilterItemDelegate { viewModel.dispatchAction(Action.MuscleGroupSelectionItemClicked) },
            musclesViewTypeSelectionItemDelegate { viewModel.dispatchAction(Action.ViewTypeChanged(it)) },
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = diffAdapter
            // With no animator, each setItems diff shows at once without change animations.
            itemAnimator = null
            pieChartToolTipHelper.attach(this)
        }
        // The lambda reads the current selectedPieChartType on every offset lookup instead of
        // capturing it once, so spacing follows the latest chart type.
        binding.recyclerView.addTopOffsetDecorationRule(
            MusclesTabOffsetRuleCallback { viewModel.container.stateFlow.value.selectedPieChartType }
        )
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.dispatchAction(Action.ScreenRefreshed) }

        // Both the state and the side effects are delivered from CREATED onward, tied to the
        // view's lifecycle.
        viewModel.observe(viewLifecycleOwner, Lifecycle.State.CREATED, ::handleState, ::handleEffect)
    }

    private fun handleState(state: ViewState) {
        // The pull-to-refresh spinner is cleared on every state, so loading after a refresh is
        // shown only through progressBar and isLoading.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressLayout.progressBar.isVisible = state.isLoading
        binding.swipeRefreshLayout.isEnabled = state.isSwipeRefreshEnabled
        diffAdapter.setItems(state.items)
    }

    private fun handleEffect(effect: SideEffect) {
        when (effect) {
            is Navigation.OpenMuscleGroupSelection -> MuscleGroupSelectionBottomSheetFragment.show(
                childFragmentManager
            )

            is Navigation.OpenSubscriptionScreen -> startActivity(
                SubscriptionActivity.getOpenIntent(
                    requireActivity(),
                    effect.analyticsEvent,
                    true
                )
            )
        }
    }
}
