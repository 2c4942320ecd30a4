/*
 * Lists blocked users with swipe to refresh, and passes row taps and pulls to the view model as
 * actions. onViewCreated builds the diffing adapter, attaches it to the list and subscribes to the
 * view model. handleState chooses between the pull indicator, the full-screen progress and the
 * empty view. handleSideEffect shows errors or pushes the block-flags screen for a user. The
 * adapter is detached from the list in onDestroyView before the view goes.
 */
package fitness.online.app.activity.main.fragment.blocked

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.blocked.delegates.blockedUserItemDelegate
import fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsFragment
import fitness.online.app.databinding.FragmentBlockedUsersBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The users the active user has blocked. A row opens the user's block switches, where the block
 * is changed or lifted.
 */
@AndroidEntryPoint
class BlockedUsersFragment : Hilt_BlockedUsersFragment(), ToolBarController {

    companion object {
        @JvmStatic
        fun newInstance() = BlockedUsersFragment()
    }

    @Inject
    lateinit var errorShower: ErrorShower

    val viewModel: BlockedUsersViewModel by viewModels()

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentBlockedUsersBinding::class)

    /**
     * Replaced in every onViewCreated; handleState reads its items to decide which progress
     * indicator to show.
     */
    private var delegatesAdapter: AdapterWithDiff by viewLifecycle()

    override val title: String
        get() = getString(R.string.settings_blocked_users)

    override fun getToolbarBackIconRes() = R.drawable.ic_actionbar_back

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row reports only its user id; what a tap leads to is decided by the view model.
        delegatesAdapter = AdapterWithDiff(
            arrayOf(
                blockedUserItemDelegate { userId ->
                    viewModel.dispatchAction(Action.UserProfileClicked(userId))
                },
            ),
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = delegatesAdapter
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.dispatchAction(Action.RefreshRequested)
        }
        // The handlers run under viewLifecycleOwner, so they never touch a destroyed binding.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    override fun onDestroyView() {
        // Clearing the adapter lets the RecyclerView drop its link to it before the view is
        // destroyed.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun handleState(state: ViewState) {
        val refreshing = state is ViewState.Refreshing
        // The pull indicator covers refreshes of a list already shown; the first load shows the
        // full-screen progress instead.
        val hasItems = delegatesAdapter.items.orEmpty().isNotEmpty()
        binding.swipeRefreshLayout.isRefreshing = refreshing && hasItems
        binding.progress.progressBar.isVisible = refreshing && !hasItems
        // A Content state with an empty list still shows the empty view, the same as Empty. Error
        // and Refreshing hide the empty view but leave the current items in place.
        when (state) {
            is ViewState.Content -> {
                delegatesAdapter.items = state.items
                binding.emptyView.isVisible = state.items.isEmpty()
            }
            ViewState.Empty -> {
                delegatesAdapter.items = emptyList()
                binding.emptyView.isVisible = true
            }
            // On Error, refreshing is false, so both progress indicators are off as well.
            ViewState.Error -> binding.emptyView.isVisible = false
            ViewState.Refreshing -> binding.emptyView.isVisible = false
        }
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is ViewEffect.ShowError -> showError(errorShower, effect.error)
            is Navigation.OpenUserAccessProfile -> pushFragment(UserBlockFlagsFragment.newInstance(effect.userId))
        }
    }
}
