/*
 * Shows a list of block flag switches with a progress bar, driven by an injected view model.
 * Toggling a switch sends a ChangeUserBlockFlag action to the view model. Each emitted state sets
 * the progress bar and replaces the adapter items, and ShowError side effects are shown through
 * errorShower. The adapter lives only as long as the view, so it is rebuilt in onViewCreated
 * before the recycler view is set up and observation starts.
 */
package fitness.online.app.activity.main.fragment.user.page.block_flags

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.FragmentUserBlockFlagsBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.DividerMiddleItemsDecoration
import fitness.online.app.recycler.decoration.FabBoundsDecoration
import fitness.online.app.recycler.holder.UserBlockFlagSwitchType
import fitness.online.app.recycler.holder.userBlockFlagSwitchItem
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class UserBlockFlagsFragment : Hilt_UserBlockFlagsFragment(), ToolBarController {

	companion object {

		/**
		 * Puts the user id into the fragment arguments under the "user_id" key.
		 */
		fun newInstance(userId: Long) = UserBlockFlagsFragment()
				.withArgs("user_id" to userId)

	}

	@Inject
	lateinit var errorShower: ErrorShower

	override val title: String
		get() = getString(R.string.user_block_flags_title)

	private val binding by FragmentViewBindingPropertyDelegate(this, FragmentUserBlockFlagsBinding::class)

	private val viewModel: UserBlockFlagsViewModel by viewModels()

	private var delegatesAdapter: AdapterWithDiff by viewLifecycle(null)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Must be assigned before the decorations and adapter below use it.
		delegatesAdapter = AdapterWithDiff(arrayOf(
				userBlockFlagSwitchItem(
						this::onChangeUserBlockFlagEnabled,
				),
		))

		binding.recyclerView.run {

			(itemAnimator as SimpleItemAnimator).run {
				// Turns off change animations so items that change do not cross-fade on each state
				// update.
				supportsChangeAnimations = false
			}

			setHasFixedSize(true)
			addItemDecoration(DividerMiddleItemsDecoration(requireContext(), R.drawable.divider_list, 1))
			addItemDecoration(FabBoundsDecoration(delegatesAdapter))
			adapter = delegatesAdapter
		}

		// FabBoundsDecoration takes the adapter, so decorations are recomputed after every items
		// update.
		delegatesAdapter.itemsUpdatedCallback = { runWithViewSafe { binding.recyclerView.invalidateItemDecorations() } }

		viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
	}

	private fun onChangeUserBlockFlagEnabled(
			userBlockFlag: UserBlockFlagSwitchType,
			newIsChecked: Boolean,
	) {
		viewModel.dispatchAction(Action.ChangeUserBlockFlag(userBlockFlag, newIsChecked))
	}

	private fun handleState(state: ViewState) {
		binding.progress.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE

		// Each state replaces the whole switch list.
		delegatesAdapter.items = state.switches
	}

	private fun handleSideEffect(effect: SideEffect) {

		when (effect) {

			is ViewEffect.ShowError -> showError(errorShower, effect.error)
		}
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		// Decorations are recomputed only when the page becomes visible and its view exists.
		if (isVisibleToUser) runWithViewSafe { binding.recyclerView.invalidateItemDecorations() }
	}

}
