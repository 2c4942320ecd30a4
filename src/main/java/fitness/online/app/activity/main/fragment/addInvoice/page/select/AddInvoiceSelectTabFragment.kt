/*
 * Shows a client's services and forwards every button press, pull-to-refresh and row tap to
 * AddInvoiceSelectTabViewModel as an Action. The fragment keeps no screen state of its own. It
 * draws each ViewState in onState and handles side effects in onSideEffect, which shows errors,
 * hides the keyboard, opens the price editor, or closes the screen after an invoice is created. In
 * onViewCreated, observation is wired last, so the listeners and adapter already exist when the
 * first state arrives.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.addInvoice.page.select.delegates.selectServiceItemDelegate
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragment
import fitness.online.app.databinding.FragmentAddOrderSelectBinding
import fitness.online.app.util.LinearManagerWrapper
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.hideKeyboard
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
internal class AddInvoiceSelectTabFragment : Hilt_AddInvoiceSelectTabFragment() {
    internal val viewModel: AddInvoiceSelectTabViewModel by viewModels()
    private val binding: FragmentAddOrderSelectBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentAddOrderSelectBinding::class,
    )
    /**
     * Scoped to the view lifecycle and starts as null. It must be assigned in onViewCreated before
     * onState runs, because onState writes adapter.items.
     */
    private var adapter: AdapterWithDiff by viewLifecycle(null)

    @Inject
    lateinit var errorShower: ErrorShower

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            swipeRefresh.setOnRefreshListener { viewModel.dispatchAction(Action.OnSwipeRefresh) }
            trainerPricesButton.setOnClickListener { viewModel.dispatchAction(Action.OnTrainerPricesClick) }
            nextButton.setOnClickListener { viewModel.dispatchAction(Action.OnIssueInvoiceButtonClicked) }
            // A single delegate draws the service rows. Tapping a row dispatches OnServiceSelected
            // with that row's id.
            adapter = AdapterWithDiff(
                delegates = arrayOf(
                    selectServiceItemDelegate { viewModel.dispatchAction(Action.OnServiceSelected(it)) },
                ),
            )
            recyclerView.layoutManager = LinearManagerWrapper(activity)
            recyclerView.adapter = adapter

            // Bound to viewLifecycleOwner, so states and side effects arrive only while the view
            // exists. This call comes after the adapter is set because onState uses the adapter.
            viewModel.observe(
                viewLifecycleOwner,
                state = ::onState,
                sideEffect = ::onSideEffect,
            )
        }
    }

    private fun onState(state: ViewState) = with(binding) {
        // The when covers each loading type. Refreshing shows both spinners. ProgressBar shows
        // only the bar and leaves swipeRefresh as it was. None clears both. The prices button is
        // enabled only in None.
        when (state.loadingState) {
            is LoadingStateType.None -> {
                swipeRefresh.isRefreshing = false
                progressBar.progressBar.isVisible = false
                trainerPricesButton.isEnabled = true
            }

            is LoadingStateType.Refreshing -> {
                swipeRefresh.isRefreshing = true
                progressBar.progressBar.isVisible = true
                trainerPricesButton.isEnabled = false
            }

            is LoadingStateType.ProgressBar -> {
                progressBar.progressBar.isVisible = true
                trainerPricesButton.isEnabled = false
            }
        }

        // The full list is handed to AdapterWithDiff on every state. nextButton follows
        // hasServiceSelected, so it stays disabled until the state records a selection.
        adapter.items = state.services
        selectServiceButton.isVisible = state.showSelectServiceButton
        recyclerView.isVisible = state.isServicesViewVisible
        nextButton.isEnabled = state.hasServiceSelected
        // When addInvoiceClientViewState is null, clientView is not re-rendered and keeps its last
        // content.
        state.addInvoiceClientViewState?.let(clientView::render)
    }

    /**
     * Used as an expression with no else branch, so every SideEffect subtype, from both ViewEffect
     * and Navigation, must have a case here.
     */
    private fun onSideEffect(sideEffect: SideEffect) = when (sideEffect) {
        is ViewEffect.ShowError -> showError(errorShower, sideEffect.error)
        is ViewEffect.InvoiceCreated -> {
            (requireActivity() as MainActivity).onInvoiceCreated()
            // The activity is notified first, while requireActivity still returns it, and only
            // then is this fragment popped.
            popFragment(null)
        }

        is ViewEffect.CloseKeyboard -> hideKeyboard()
        is Navigation.OpenZenteLorScreen -> pushFragment(EditPricesFragment.newInstance(sideEffect.currentUserId.toInt()))
    }

    companion object {
        /**
         * newInstance stores the client id as a Long under this key.
         */
        const val ARG_CLIENT_USER = "ARG_CLIENT_ID"

        @JvmStatic
        fun newInstance(clientId: Long): AddInvoiceSelectTabFragment =
            AddInvoiceSelectTabFragment().withArgs(
                ARG_CLIENT_USER to clientId,
            )
    }
}
