/*
 * Lays out the subscription offer as a RecyclerView list built from the view model's state, and
 * turns the view model's side effects into navigation, billing and error display. onViewCreated
 * wires the toolbar, the adapter and the observer before any state arrives; render copies each
 * state into the progress bar, background image and list; onSideEffect acts on each effect.
 * Benefit details open as a page added over this fragment in the same container and kept on the
 * back stack, so back returns to the offer.
 */
package fitness.online.app.activity.subscription.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.subscription.handlers.SubscriptionClickHandler
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.activity.subscription.fragment.delegates.subscriptionBenefitItemDelegate
import fitness.online.app.activity.subscription.fragment.delegates.subscriptionButtonItemDelegate
import fitness.online.app.activity.subscription.fragment.delegates.subscriptionFooterItemDelegate
import fitness.online.app.activity.subscription.fragment.delegates.subscriptionHeaderItemDelegate
import fitness.online.app.activity.subscription.fragment.delegates.subscriptionSmallHeaderItemDelegate
import fitness.online.app.billing.BillingManager
import fitness.online.app.databinding.FragmentSubscriptionBinding
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import org.orbitmvi.orbit.viewmodel.observe
import androidx.fragment.app.commit
import fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsFragmentArgs
import fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageFragment
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionBenefitDelegateItem
import javax.inject.Inject

/**
 * The premium subscription offer: benefits, the subscription buttons and the footer, over a
 * background picked for the user. Buying goes through Play Billing; the screen closes itself
 * after a purchase when it was opened with close_after_purchase.
 */
@AndroidEntryPoint
class SubscriptionFragment : Hilt_SubscriptionFragment() {

    /**
     * Filled by Hilt when the fragment attaches; used only for ShowError effects.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    val binding by FragmentViewBindingPropertyDelegate(this, FragmentSubscriptionBinding::class)

    internal val viewModel by viewModels<SubscriptionViewModel>()

    /**
     * Assigned in onViewCreated before observation starts, so render always finds it; the delegate
     * scopes it to the view's lifecycle.
     */
    private var adapter: AdapterWithDiff by viewLifecycle()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { viewModel.dispatchAction(Action.CloseClicked) }
        // One delegate per kind of row that screenContent can hold; benefit rows and subscription
        // buttons report taps through their click handlers.
        adapter = AdapterWithDiff(
            arrayOf(
                subscriptionHeaderItemDelegate(),
                subscriptionSmallHeaderItemDelegate(),
                subscriptionBenefitItemDelegate(SubscriptionClickHandler(this, 0)),
                subscriptionButtonItemDelegate(SubscriptionClickHandler(this, 1)),
                subscriptionFooterItemDelegate()
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Bound to viewLifecycleOwner, so render and onSideEffect run only while the view, and
        // with it binding and adapter, exists.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::onSideEffect
        )
    }

    private fun render(state: ViewState) {
        binding.progressBar.isVisible = state.isLoading
        val backgroundImageRes = state.backgroundImageRes
        // A null resource hides the image rather than leaving the previous picture showing.
        binding.backgroundImage.isVisible = backgroundImageRes != null
        if (backgroundImageRes != null) {
            binding.backgroundImage.setImageResource(backgroundImageRes)
        }
        adapter.items = state.screenContent
    }

    private fun onSideEffect(sideEffect: SideEffect) {
        // Close finishes the whole host activity, not only this fragment; the purchase flow is
        // started on the billing singleton with the hosting activity and the old purchase token
        // carried in the effect.
        when (sideEffect) {
            is Navigation.Close -> requireActivity().finish()
            is Navigation.OpenBenefitDetails -> openBenefitDetails(sideEffect.index)
            is ViewEffect.InitiatePurchaseFlow -> BillingManager.getInstance().initiatePurchaseFlow(
                requireActivity(),
                sideEffect.skuDetails,
                sideEffect.oldPurchaseToken
            )
            is ViewEffect.ShowError -> showError(errorShower, sideEffect.error)
        }
    }

    private fun openBenefitDetails(index: Int) {
        // Reads the current state instead of waiting for an emission; the row whose position
        // equals the 0-based index is used, and if there is none nothing opens.
        val benefit = viewModel.container.stateFlow.value.screenContent
            .filterIsInstance<SubscriptionBenefitDelegateItem>()
            .firstOrNull { it.position == index } ?: return
        val page = BenefitDetailsPageFragment.newInstance(
            BenefitDetailsFragmentArgs(benefitType = index, titleRes = benefit.title, descriptionRes = benefit.description)
        )
        parentFragmentManager.commit {
            // id is the container this fragment was added to, so the page covers the offer; the
            // back stack entry lets back or the page's toolbar remove it.
            add(id, page)
            addToBackStack(null)
        }
    }

    companion object {

        /**
         * [analyticsEvent] names the place the screen was opened from; with [closeAfterPurchase]
         * the screen closes after a successful purchase.
         */
        fun newInstance(analyticsEvent: String, closeAfterPurchase: Boolean): SubscriptionFragment =
            SubscriptionFragment().apply {
                // The same keys the view model reads; SubscriptionActivity builds an equal bundle
                // from its extras.
                arguments = Bundle().apply {
                    putString(SubscriptionViewModel.ARGS_ANALYTICS_EVENT, analyticsEvent)
                    putBoolean(SubscriptionViewModel.ARGS_CLOSE_AFTER_PURCHASE, closeAfterPurchase)
                }
            }
    }
}
