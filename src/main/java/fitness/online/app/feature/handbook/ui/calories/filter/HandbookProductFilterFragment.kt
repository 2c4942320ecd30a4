/*
 * Shows the handbook product filters as a list of sliders and sends every user action to the view
 * model. The adapter's single delegate turns each filter item's action into
 * Action.FilterItemActions tagged with its filter type, and the reset and apply buttons send their
 * own actions. Each state emission replaces the adapter's items, and the only side effect,
 * Navigation.Close, leaves the screen. The adapter is assigned before observing starts because
 * handleState uses it.
 */
package fitness.online.app.feature.handbook.ui.calories.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.FragmentHandbookProductFilterBinding
import fitness.online.app.feature.handbook.ui.calories.delegate.handbookProductFilterDelegate
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HandbookProductFilterFragment : Hilt_HandbookProductFilterFragment(), ToolBarController, NavigationController {

    private val binding: FragmentHandbookProductFilterBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentHandbookProductFilterBinding::class
    )

    internal val viewModel by viewModels<HandbookProductFilterViewModel>()

    /**
     * Tied to the view lifecycle, so it is usable only between onViewCreated and view destruction,
     * and a new adapter is created for each new view.
     */
    private var adapter: AdapterWithDiff by viewLifecycle()

    override val title: String
        get() = getString(R.string.ttl_handook_filter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = AdapterWithDiff(
            delegates = arrayOf(
                handbookProductFilterDelegate { filterType, action ->
                    viewModel.dispatchAction(Action.FilterItemActions(filterType, action))
                }
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(true)
        // With no animator, items replaced on each state emission are redrawn directly, without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Bound to viewLifecycleOwner, so state and side effects arrive only while the view
        // exists.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
        binding.btnReset.setOnClickListener { viewModel.dispatchAction(Action.ResetFiltersClicked) }
        binding.btnApply.setOnClickListener { viewModel.dispatchAction(Action.ApplyFiltersClicked) }
    }

    private fun handleState(state: ViewState) {
        adapter.setItems(state.itemList)
    }

    private fun handleSideEffect(effect: SideEffect) = when (effect) {
        is Navigation.Close -> {
            // When the fragment is hosted by HandbookProductFilterActivity, the whole activity
            // finishes; in any other host, only this fragment is popped.
            when (requireActivity()) {
                is HandbookProductFilterActivity -> requireActivity().finishAfterTransition()
                else -> popFragment()
            }
        }
    }

    companion object {

        fun newInstance(): HandbookProductFilterFragment = HandbookProductFilterFragment()
    }
}
