/*
 * Shows the trainer's clients as a paged list under tabs, with the view model deciding what is
 * shown. Tab taps, row buttons and pull-to-refresh become actions. Rendered state selects the tab,
 * drives the refresh and progress indicators and the empty view, and supplies the paged data.
 * One-shot side effects open dialogs or push the training or chat screens. The Hilt base injects
 * errorShower and supplies the view model factory on attach.
 */
package fitness.online.app.feature.trainer.clients.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.chat.ui.messages.ChatMessagesFragment
import fitness.online.app.databinding.FragmentTrainerClientsBinding
import fitness.online.app.feature.trainer.clients.ui.delegates.trainerClientDelegate
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.holder.bindEmptyDataItem
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.showDialog
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The trainer's clients: one row per course sold, by tab (all, active, waiting for action,
 * favourites). A row sends its course to the client, confirms a payment or marks the client as a
 * favourite; tapping it opens the course.
 */
@AndroidEntryPoint
class TrainerClientsFragment : Hilt_TrainerClientsFragment(), ToolBarController {

    /**
     * Set by the Hilt base during attach, before onViewCreated; it is used only for ShowError.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentTrainerClientsBinding::class)

    /**
     * Scoped to this fragment; the factory comes from the Hilt base's
     * getDefaultViewModelProviderFactory.
     */
    internal val viewModel by viewModels<TrainerClientsViewModel>()

    internal var adapter by viewLifecycle<AdapterWithDiffPaged>()

    override val title: String
        get() = getString(R.string.clients)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs are added in entries order with none selected, and before the listener is attached,
        // so nothing is dispatched during setup; the first selection comes from render.
        TrainerClientsTabUi.entries.forEach { tab ->
            binding.tabs.addTab(binding.tabs.newTab().setText(tab.getTitleResId()), false)
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Maps the tab position back to the enum, which works because the tabs were added
                // in entries order.
                viewModel.dispatchAction(Action.OnTabSelected(TrainerClientsTabUi.fromPosition(tab.position)))
            }

            // Reselecting the current tab dispatches nothing.
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        adapter = AdapterWithDiffPaged(
            arrayOf(
                trainerClientDelegate(
                    onClientClicked = { viewModel.dispatchAction(Action.OnClientClicked(it)) },
                    onFavoriteClicked = { item, favorite -> viewModel.dispatchAction(Action.OnFavoriteClicked(item, favorite)) },
                    onSendToClientClicked = { viewModel.dispatchAction(Action.OnSendToClientClicked(it)) },
                    onConfirmPaidClicked = { viewModel.dispatchAction(Action.OnConfirmPaidClicked(it)) },
                )
            )
        )
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        // The view model gets RefreshRequested and the paging adapter reloads itself; the spinner
        // is turned off later through state.isRefreshing, not here.
        binding.refresh.setOnRefreshListener {
            viewModel.dispatchAction(Action.RefreshRequested)
            adapter.refresh()
        }
        // Collected in the view's lifecycle scope, so it stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { states ->
                // The empty view shows once a load has finished with no rows.
                binding.emptyView.root.isVisible =
                    states.refresh is LoadState.NotLoading && adapter.itemCount == 0
            }
        }
        // State and side effects are bound to the view lifecycle rather than the fragment's, so
        // they end with the view.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::onSideEffect)
    }

    private fun render(state: ViewState) {
        // Selects the tab at the state's ordinal only if it is not already selected; selecting
        // fires onTabSelected, which dispatches OnTabSelected, and this check keeps each render
        // from selecting the tab again.
        binding.tabs.getTabAt(state.selectedTab.ordinal)?.takeIf { !it.isSelected }?.select()
        binding.refresh.isRefreshing = state.isRefreshing
        // Any non-null progressBarState shows the bar; its value is not read here.
        binding.progressBar.isVisible = state.progressBarState != null
        binding.emptyView.bindEmptyDataItem(state.emptyListItem)
        // A null pagingData keeps what the adapter already has; each submission is tied to the
        // view lifecycle.
        state.pagingData?.let { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
    }

    /**
     * The send-confirmation dialog dispatches OnSendToClientConfirmed with the effect's courseId
     * from its Send button; the other dialogs trigger no action.
     */
    private fun onSideEffect(effect: SideEffect) {
        when (effect) {
            is ViewEffect.ShowError -> showError(errorShower, effect.throwable)
            ViewEffect.ScrollToTop -> binding.recycler.scrollToPosition(0)
            // Hides the empty view until the next finished load shows it again.
            ViewEffect.ResetEmptyState -> binding.emptyView.root.isVisible = false
            ViewEffect.ShowCourseSentDialog ->
                showDialog(null, getString(R.string.client_course_sent), {}, null, getString(R.string.ok), null)
            is ViewEffect.ShowSendToClientConfirmDialog -> showDialog(
                null,
                getString(R.string.client_course_send_confirm),
                { viewModel.dispatchAction(Action.OnSendToClientConfirmed(effect.courseId)) },
                {},
                getString(R.string.send),
                getString(R.string.cancel)
            )
            is ViewEffect.ShowNotPaidDialog ->
                showDialog(null, getString(R.string.client_course_not_paid, effect.clientName), {}, null, getString(R.string.ok), null)
            is ViewEffect.ShowAlertDialog ->
                showDialog(getString(effect.titleResId), getString(effect.messageResId), {}, null, getString(R.string.ok), null)
            // Both navigation effects push a new screen; the payment chat is given the client id
            // and the localized payment-confirmed text.
            Navigation.OpenTraining -> pushFragment(TrainingFragment.newInstance())
            is Navigation.OpenPaymentConfirmationChat -> pushFragment(
                ChatMessagesFragment.newInstance(effect.clientId, getString(R.string.client_payment_confirmed_message))
            )
        }
    }

    /**
     * Takes no arguments; what the screen shows comes from its view model.
     */
    companion object {
        fun newInstance(): TrainerClientsFragment = TrainerClientsFragment()
    }
}
