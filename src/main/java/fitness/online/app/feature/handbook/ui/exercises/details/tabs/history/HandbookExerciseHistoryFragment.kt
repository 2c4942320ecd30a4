/*
 * Shows an exercise's training history as one scrolling list. A calendar block from the view
 * model's state sits above a paged list of date headers and history entries, and both are joined
 * in one ConcatAdapter. onViewCreated builds the adapters and wires refresh and empty-view
 * handling, then subscribes to the view model. The view model's state fills both adapters, and its
 * side effects either open a day-details sheet or show an error. Paging load states start the
 * activity's postponed enter transition, and the exercise id comes from arguments written by
 * newInstance.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.FragmentHandbookExerciseHistoryBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.HistoryDayDetailsBottomSheet
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate.historyCalendarDelegate
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate.historyDateHeaderDelegate
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.recycler.holder.trainings.exerciseHistoryAdapterDelegate
import fitness.online.app.uiKit.components.EmptyViewState
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.observePaging
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HandbookExerciseHistoryFragment : Hilt_HandbookExerciseHistoryFragment() {
    internal val binding: FragmentHandbookExerciseHistoryBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentHandbookExerciseHistoryBinding::class
    )
    val viewModel: HandbookExerciseHistoryViewModel by viewModels()

    /**
     * Assigned in onViewCreated before the observers that read these adapters are started.
     */
    private var delegatesAdapter: AdapterWithDiff by viewLifecycle()
    var pagedDelegatesAdapter: AdapterWithDiffPaged by viewLifecycle()
    private var concatAdapter: ConcatAdapter by viewLifecycle()

    // Reads the exercise id from the arguments, failing when it is missing or not a Long
    private val exerciseId: Long by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("exercise_id")
        // A value of any other type is rejected here with both class names; an absent value passes
        // this check and then fails at the cast below.
        if (value != null && value !is Long) {
            throw ClassCastException(
                "Property for exercise_id has different class type; " +
                    "expected: ${Long::class.simpleName} actual: ${value::class.simpleName}"
            )
        }
        value as Long
    }

    @Inject
    lateinit var errorShower: ErrorShower

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Month changes call the view model directly, while a day tap becomes a DayClicked action
        // carrying only the date. Rows no delegate claims are drawn as dividers.
        delegatesAdapter = AdapterWithDiff(
            arrayOf(
                historyCalendarDelegate(
                    { viewModel.onCalendarMonthChanged(it) },
                    { viewModel.dispatchAction(Action.DayClicked(it.date)) }
                )
            ),
            fallbackDelegate = simpleDividerDelegate()
        )

        // Both arguments of the history entry delegate are null here. The fallback is set on
        // delegatesManager because this constructor call passes none.
        pagedDelegatesAdapter = AdapterWithDiffPaged(
            arrayOf(
                historyDateHeaderDelegate(),
                exerciseHistoryAdapterDelegate(null, null)
            )
        ).apply {
            delegatesManager.setFallbackDelegate(simpleDividerDelegate())
        }

        // Order sets the layout: calendar rows come first, then paged history rows.
        concatAdapter = ConcatAdapter(delegatesAdapter, pagedDelegatesAdapter)

        binding.emptyView.setContent(
            drawableRes = R.drawable.ic_calendar_history,
            titleText = getString(R.string.history_empty_title),
            descriptionText = getString(R.string.history_empty_description)
        )
        binding.recyclerView.refreshLayout.apply {
            setOnRefreshListener { viewModel.dispatchAction(Action.RefreshRequested) }
        }
        binding.recyclerView.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = concatAdapter
            setHasFixedSize(false)
            // With no item animator, rows are not animated when a new state replaces the lists.
            itemAnimator = null
        }

        // Load states are collected only while the view is at least STARTED, and collectLatest
        // cancels an unfinished handler when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            pagedDelegatesAdapter.loadStateFlow
                .flowWithLifecycle(
                    lifecycle = viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.STARTED
                )
                .collectLatest(::handleLoadStates)
        }

        // The paged adapter was just created and has no data yet, so itemCount is 0 and the list
        // starts GONE.
        binding.recyclerView.recycler.visibility =
            if (pagedDelegatesAdapter.itemCount > 0) View.VISIBLE else View.GONE
        // Its retry callback dispatches the same RefreshRequested action as pull-to-refresh.
        pagedDelegatesAdapter.observePaging(
            lifecycleOwner = viewLifecycleOwner,
            emptyView = binding.emptyView,
            emptyStateDefault = EmptyViewState.Initial,
            listView = binding.recyclerView.recycler
        ) { viewModel.dispatchAction(Action.RefreshRequested) }

        // Subscribes last, so every adapter exists before the first state or side effect is
        // handled.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    private fun handleState(state: ViewState) {
        // Headers are replaced on every state. A null screenContent leaves the paged data as it
        // was.
        delegatesAdapter.setItems(state.headers)
        state.screenContent?.let { screenContent ->
            pagedDelegatesAdapter.submitData(viewLifecycleOwner.lifecycle, screenContent)
        }
    }

    private fun handleLoadStates(loadStates: CombinedLoadStates) {
        // Any refresh state other than Loading, such as NotLoading or Error, starts the postponed
        // transition. This can happen on every such emission.
        if (loadStates.refresh !is LoadState.Loading) {
            binding.root.post { activity?.supportStartPostponedEnterTransition() }
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is Navigation.OpenDayDetails -> {
                // Uses childFragmentManager, so the sheet belongs to this fragment rather than the
                // activity.
                HistoryDayDetailsBottomSheet.show(
                    fragmentManager = childFragmentManager,
                    exerciseId = exerciseId,
                    date = sideEffect.date
                )
            }

            is ViewEffect.ShowError -> {
                // requireActivity throws if the fragment is no longer attached when the effect
                // arrives.
                requireActivity().let { activity -> errorShower.showError(activity, sideEffect.error) }
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter before super lets the RecyclerView drop its reference to adapters
        // held only for this view.
        binding.recyclerView.recycler.adapter = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(exerciseId: Long): HandbookExerciseHistoryFragment {
            // The key must match the one the exerciseId delegate reads.
            return HandbookExerciseHistoryFragment().withArgs("exercise_id" to exerciseId)
        }
    }
}
