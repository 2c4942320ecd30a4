/*
 * Bottom sheet that lists an exercise's history for one date, taken from the view model's state.
 * onCreateView binds the layout and attaches a list adapter built from a date-header delegate and
 * an exercise-history delegate. onViewCreated subscribes to the view model for the view's
 * lifetime: state switches between a progress bar and the list, and error side effects go to
 * errorShower. onDestroyView detaches the adapter and drops the binding.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.ViewHistoryDayDetailsBottomsheetBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate.historyDateHeaderDelegate
import fitness.online.app.recycler.holder.trainings.exerciseHistoryAdapterDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.viewLifecycle
import java.time.LocalDate
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HistoryDayDetailsBottomSheet : Hilt_HistoryDayDetailsBottomSheet() {

    override val layoutId: Int = R.layout.view_history_day_details_bottomsheet

    private val viewModel: HistoryDayDetailsViewModel by viewModels()

    // Adapter is bound to the view lifecycle and released together with the view
    private var delegatesAdapter by viewLifecycle<AdapterWithDiff>()

    @Inject
    lateinit var errorShower: ErrorShower

    private var viewBinding: ViewHistoryDayDetailsBottomsheetBinding? = null

    /**
     * The adapter is created here, before onViewCreated starts observing, so handleState always
     * finds delegatesAdapter set once state arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            viewBinding = ViewHistoryDayDetailsBottomsheetBinding.bind(it)
            viewBinding?.apply {
                delegatesAdapter = AdapterWithDiff(arrayOf(
                    historyDateHeaderDelegate(),
                    exerciseHistoryAdapterDelegate(null, null)
                ))
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = delegatesAdapter
                    setHasFixedSize(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView stops
        // referencing it when the view goes away.
        viewBinding?.recyclerView?.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is tied to viewLifecycleOwner, so callbacks stop with the view rather than
        // the fragment.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
    }

    /**
     * While loading, the progress bar shows and the list hides; otherwise the reverse. Items are
     * assigned in both cases, and the safe call on viewBinding makes this do nothing once the view
     * is destroyed.
     */
    private fun handleState(viewState: ViewState) {
        viewBinding?.apply {
            progressBar.isVisible = viewState.isLoading
            recyclerView.isVisible = !viewState.isLoading
            delegatesAdapter.items = viewState.items
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is ViewEffect -> when (sideEffect) {
                is ViewEffect.ShowError -> errorShower.showError(requireActivity(), sideEffect.error)
            }
        }
    }

    companion object {

        /**
         * The exercise id and date are stored in the fragment arguments under the keys
         * "exercise_id" and "date".
         */
        fun newInstance(exerciseId: Long, date: LocalDate) = HistoryDayDetailsBottomSheet().withArgs(
            "exercise_id" to exerciseId,
            "date" to date
        )

        /**
         * The class name serves as the tag: if a sheet with that tag is already attached, the call
         * does nothing, even when the exercise id or date differ.
         */
        fun show(fragmentManager: FragmentManager, exerciseId: Long, date: LocalDate) {
            val tag = HistoryDayDetailsBottomSheet::class.java.name
            if (fragmentManager.findFragmentByTag(tag) == null) {
                newInstance(exerciseId, date).show(fragmentManager, tag)
            }
        }
    }
}
