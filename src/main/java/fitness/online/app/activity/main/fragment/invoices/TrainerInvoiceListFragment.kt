/*
 * Shows a trainer's invoices as a paged list that can be filtered by service type through three
 * tabs, driven by an Orbit view model. Tab taps and menu items become actions sent to the view
 * model. State emissions then feed paging data into the adapter, switch the loaders, fill the
 * statistics dashboard and select the matching tab. Side effects show errors, scroll the list and
 * push other fragments. The adapter lives only as long as the view, and the tab listener reads it
 * lazily, so it must be assigned before any tab change can occur.
 */
package fitness.online.app.activity.main.fragment.invoices

import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.community.CommunityFragment
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.activity.main.fragment.invoices.view.trainerInvoiceItemDelegate
import fitness.online.app.common.scrolling.ScrollToStartAdapterObserver
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.databinding.FragmentTrainerInvoiceListBinding
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.DividerMiddleItemsDecoration
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.recycler.holder.bindEmptyData
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.collectPagingData
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.postSafe
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Supplies the toolbar title and the menu resource as a ToolBarController and MenuController. Menu
 * clicks only send actions; the navigation itself comes back later as side effects.
 */
@AndroidEntryPoint
class TrainerInvoiceListFragment : Hilt_TrainerInvoiceListFragment(), ToolBarController, MenuController{

    companion object {
        /**
         * Takes no arguments, so the first filter comes from the view model's state, not from a
         * bundle.
         */
        fun newInstance(): TrainerInvoiceListFragment {
            return TrainerInvoiceListFragment()
        }
    }

    @Inject
    lateinit var priceFormatterWithLocale: PriceFormatterWithLocale

    @Inject
    lateinit var errorShower: ErrorShower

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentTrainerInvoiceListBinding::class)
    val viewModel by viewModels<TrainerInvoiceListViewModel>()

    /**
     * Holds the adapter for the current view only; it is assigned in onViewCreated after the tab
     * listener is registered.
     */
    private var pagedAdapter by viewLifecycle<AdapterWithDiffPaged>()

    override val menuResId = R.menu.menu_trainer_orders

    override val title
        get() = getString(R.string.my_finances)

    /**
     * The two known items send their action and return true to consume the click; any other id
     * goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_trainer_add_invoice -> {
                viewModel.dispatchAction(Action.MenuAddOrderClicked)
                return true
            }

            R.id.action_trainer_invoice_payment_methods -> {
                viewModel.dispatchAction(Action.MenuPaymentMethodsClicked)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            // The tab order All, one-time, monthly must match the index mapping in the state
            // observer. Each tab's tag carries its filter type, with null for All.
            listOf(
                    getString(R.string.all) to null,
                    getString(R.string.one_time) to TrainerServiceType.ONE_TIME,
                    getString(R.string.monthly) to TrainerServiceType.MONTHLY
            )
                    .forEach { (title, type) ->
                        tabs.newTab().apply {
                            text = title
                            tag = type
                        }.also(tabs::addTab)
                    }

            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab == null) return
                    // The safe cast turns the All tab's null tag into a null filter instead of
                    // throwing.
                    val type = tab.tag as? TrainerServiceType
                    val state = viewModel.container.stateFlow.value
                    // Dispatches only when content is shown and the filter really changes. When
                    // the state observer selects a tab to match the state, this callback fires
                    // again with an equal filter and does nothing, which avoids a loop.
                    if (state is ViewState.Content && state.currentFilterServiceType != type) {
                        viewModel.dispatchAction(Action.ServiceTypeFilterChanged(type))

                        // Scroll to the top once the filtered data arrives
                        pagedAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

                            // This observer is one-shot. The first full change or insertion after
                            // the filter change posts a scroll to the top and then unregisters
                            // itself, so later pages do not jump the list.
                            override fun onChanged() {
                                binding.rvInvoices.postSafe(this@TrainerInvoiceListFragment) {
                                    binding.rvInvoices.scrollToPosition(0)
                                }
                                pagedAdapter.unregisterAdapterDataObserver(this)
                            }

                            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                                binding.rvInvoices.postSafe(this@TrainerInvoiceListFragment) {
                                    binding.rvInvoices.scrollToPosition(0)
                                }
                                pagedAdapter.unregisterAdapterDataObserver(this)
                            }
                        })
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })
        }

        // The invoice delegate reports user taps and each bound invoice back to the view model.
        // Items it does not handle are drawn by the divider fallback delegate.
        pagedAdapter = AdapterWithDiffPaged(
                arrayOf(
                        trainerInvoiceItemDelegate(
                                onUserClicked = { userId ->
                                    viewModel.dispatchAction(Action.UserClicked(userId))
                                },
                                onItemBind = { invoice ->
                                    viewModel.dispatchAction(Action.InvoiceIsShownInList(invoice))
                                },
                                priceFormatterWithLocale = priceFormatterWithLocale
                        )
                ),
                fallbackDelegate = simpleDividerDelegate()
        )

        // Collects the adapter's paging data for the view lifecycle and passes it the empty view's
        // root.
        pagedAdapter.collectPagingData(viewLifecycleOwner, binding.layoutEmptyView.root)
        with(binding) {
            with(binding.refresh) {
                // Swipe-to-refresh calls the adapter's refresh directly, without going through the
                // view model.
                setOnRefreshListener(pagedAdapter::refresh)
            }
            with(rvInvoices) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = pagedAdapter
                // With no item animator, replaced pages do not animate in after a filter change.
                itemAnimator = null
                setHasFixedSize(true)

                addItemDecoration(
                        DividerMiddleItemsDecoration(
                                context = requireContext(),
                                drawableResId = R.drawable.divider_gray_deleter,
                                orientation = RecyclerView.VERTICAL,
                                ignorableItemTypes = { viewType -> viewType == R.layout.item_empty }
                        )
                )
            }

            // Padding is set after the dashboard is laid out, so its real height is known. For
            // example, a 200 px dashboard at density 2.75 gives 200 + 44 = 244 px of bottom
            // padding, which keeps the last invoice clear of the overlay.
            bottomDashboard.doOnLayout {
                rvInvoices.updatePadding(
                        bottom = bottomDashboard.height + (16 * Resources.getSystem().displayMetrics.density).toInt()
                )
            }

            // Sets the empty view's title and image once. Whether it shows is decided by the
            // paging collection.
            bindEmptyData(
                    layoutEmptyView,
                    EmptyDataDelegateItem(
                            titleRes = R.string.empty_trainer_orders,
                            imageRes = R.drawable.ic_bg_orders
                    )

            )
        }

        viewModel.observe(
                viewLifecycleOwner,
                state = { state ->
                    with(binding) {
                        // The progress bar and the refresh spinner follow different states. The
                        // dashboard shows its loading indicator for either of them.
                        pb.progressBar.isVisible = state is ViewState.ProgressBar
                        refresh.isRefreshing = state is ViewState.Refreshing
                        bottomDashboard.setShowLoading(state is ViewState.ProgressBar || state is ViewState.Refreshing)
                    }
                    when (state) {
                        is ViewState.Content -> {
                            // Passes the lifecycle so that paging submission stops with the view.
                            pagedAdapter.submitData(viewLifecycleOwner.lifecycle, state.content)
                            // The dashboard stays hidden when statistics are null or empty and
                            // only then skips setPaidInvoices.
                            binding.bottomDashboard.isVisible = !state.statistics.isNullOrEmpty()
                            state.statistics?.let(binding.bottomDashboard::setPaidInvoices)

                            // Maps the state's filter back to a tab index. The when is exhaustive
                            // over the nullable enum, so a new service type would fail to compile
                            // here until it is mapped.
                            val tabIndex = when (state.currentFilterServiceType) {
                                null -> 0
                                TrainerServiceType.ONE_TIME -> 1
                                TrainerServiceType.MONTHLY -> 2
                            }
                            // The bounds check guards against tabs not yet added. The takeIf skips
                            // selecting a tab that is already selected, so no extra listener call
                            // is made.
                            if (tabIndex < binding.tabs.tabCount)
                                binding.tabs.getTabAt(tabIndex)?.takeIf { !it.isSelected }?.select()
                        }
                        ViewState.Empty -> {
                            // The empty state only hides the list.
                            binding.rvInvoices.isVisible = false
                        }
                        ViewState.Refreshing,
                        ViewState.ProgressBar -> Unit
                    }
                },
                sideEffect = { effect ->
                    when (effect) {
                        is ViewEffect.ShowError -> showError(errorShower, effect.error)
                        // Delegates the scroll to ScrollToStartAdapterObserver on the next data
                        // change. The cast relies on the LinearLayoutManager set above.
                        ViewEffect.ScrollToTop ->
                            pagedAdapter.registerAdapterDataObserver(
                                    ScrollToStartAdapterObserver(
                                            binding.rvInvoices.layoutManager as LinearLayoutManager
                                    )
                            )
                        // Scrolls at once, without waiting for new data.
                        ViewEffect.ScrollToTopImmediately -> binding.rvInvoices.scrollToPosition(0)

                        is Navigation.OpenUserDetails ->
                            pushFragment(UserFragment.newInstance(effect.userId.toInt(), UserFragmentPage.PHOTOS))

                        // Opens CommunityFragment with the add_order flag set to true in its
                        // arguments bundle.
                        Navigation.OpenAddOrder -> pushFragment(CommunityFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("add_order", true)
                            }
                        })

                        // Opens the payment methods screen with no arguments.
                        Navigation.OpenPaymentMethods -> pushFragment(PaymentDataFragment())
                    }

                }
        )
    }
}
