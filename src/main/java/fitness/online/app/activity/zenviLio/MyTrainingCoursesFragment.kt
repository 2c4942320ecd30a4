/*
 * Shows the user's training courses as one list: a fixed block of header buttons and a divider
 * above a paged list of courses. Both come from the view model's ViewState. User actions are sent
 * to the view model as Actions, and its SideEffects are split into view effects and navigation.
 * Paging load states drive the progress bar and the pull-to-refresh spinner. The fragment also
 * receives payment results from PayFragment and passes them back to the view model.
 */
package fitness.online.app.activity.zenviLio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.pay.IPayFragmentResult
import fitness.online.app.activity.main.fragment.pay.PayFragment
import fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateFragment
import fitness.online.app.chat.ui.messages.ChatMessagesFragment
import fitness.online.app.activity.zenviLio.delegates.myTrainingCoursesDelegate
import fitness.online.app.common.delegates.loadMoreItemDelegate
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.databinding.FragmentZenviLioBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.recycler.holder.delegates.multiButtonDelegate
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.delegates.CommonLoadStateAdapter
import fitness.online.app.util.extensions.postSafe
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.retryOnConnectionAvailable
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.view.fab.FabButtonController
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Serves as its own toolbar, FAB and payment-result controller. Each PayFragment opened here gets
 * this instance, so that result() reaches this fragment's view model.
 */
@AndroidEntryPoint
class MyTrainingCoursesFragment : Hilt_MyTrainingCoursesFragment(),
    ToolBarController,
    IPayFragmentResult,
    FabButtonController {

    /**
     * The view model is scoped to this fragment. It receives every user action through
     * dispatchAction and emits ViewState and SideEffect.
     */
    val viewModel: MyTrainingCoursesViewModel by viewModels()

    @Inject
    lateinit var networkConnectionObserver: NetworkConnectionObserver

    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * These hold the last header list and paging snapshot given to the adapters. handleState
     * compares against them so that an unchanged state is not submitted again.
     */
    private var headers: List<AdapterDelegateItem>? = null
    private var screenContent: PagingData<AdapterDelegateItem>? = null

    private val binding: FragmentZenviLioBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentZenviLioBinding::class
    )
    /**
     * Both adapters are tied to the view lifecycle and are created again in each onViewCreated.
     */
    private var delegatesAdapter: AdapterWithDiff by viewLifecycle()
    private var pagedDelegatesAdapter: AdapterWithDiffPaged by viewLifecycle()

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = MyTrainingCoursesFragment()
    }

    override fun getToolbarBackIconRes() = R.drawable.ic_actionbar_back

    override fun getFabIconRes() = R.drawable.ic_add_24

    override val title: String get() = getString(R.string.my_programs)

    /**
     * Does the same as the GREEN header button: it opens template selection with false.
     */
    override fun onFabClicked() {
        pushFragment(
            SelectTemplateFragment.newInstance(false)
        )
    }

    /**
     * Detaching the adapter releases the view-bound adapters. Clearing the cached headers and
     * paging data makes the next view's handleState submit them again. Without this, the
     * comparisons would skip them and the new adapters would stay empty.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        headers = null
        screenContent = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header section: GREEN opens template selection with false and BORDER_GREEN with true.
        // Any other button type is ignored.
        delegatesAdapter = AdapterWithDiff(
            multiButtonDelegate { buttonData ->
                when (buttonData.type) {
                    ButtonData.ButtonType.GREEN -> pushFragment(SelectTemplateFragment.newInstance(false))
                    ButtonData.ButtonType.BORDER_GREEN -> pushFragment(SelectTemplateFragment.newInstance(true))
                    else -> Unit
                }
            },
            simpleDividerDelegate()
        )

        // Most course callbacks go to the view model as Actions. Long-click is handled locally,
        // and the pay or extend button opens PayFragment directly with this fragment as the result
        // target.
        pagedDelegatesAdapter = AdapterWithDiffPaged(arrayOf(
            emptyDataItemDelegate(),
            myTrainingCoursesDelegate(
                onViewItem = { courseId -> viewModel.dispatchAction(Action.OnCourseViewed(courseId)) },
                onClick = { courseId, isLockedBySubscription ->
                    // A course locked by the subscription opens the subscription screen instead.
                    if (isLockedBySubscription) {
                        IntentHelper.openSubscriptionActivity(requireActivity(), "S Training As Inap", true)
                    } else {
                        viewModel.dispatchAction(Action.OnCourseClick(courseId))
                    }
                },
                onLongClick = { isDeletable, courseId -> onCourseLongClick(isDeletable, courseId) },
                onInvoiceInfoClick = { courseId -> viewModel.dispatchAction(Action.OnInvoiceInfoClick(courseId)) },
                onPayOrExtendInvoiceClick = { invoiceId, courseId -> pushFragment(PayFragment.newInstance(courseId, invoiceId, this@MyTrainingCoursesFragment)) },
            ),
        )).apply {
            // Shown for items no other delegate handles, i.e. the load-more placeholder
            delegatesManager.fallbackDelegate = loadMoreItemDelegate {}
        }

        // Headers always come before the paged courses. The loading and retry footer only follows
        // the paged items.
        val concatAdapter = ConcatAdapter(
            delegatesAdapter,
            pagedDelegatesAdapter.withLoadStateFooter(
                CommonLoadStateAdapter({ pagedDelegatesAdapter.retry() }, getString(R.string.loading))
            )
        )

        // Pull-to-refresh reloads only the paged courses, because the headers come from the state.
        binding.swipeRefreshLayout.setOnRefreshListener { pagedDelegatesAdapter.refresh() }

        with(binding.recyclerView) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = concatAdapter
        }

        // Using the view's lifecycle owner means state and side effects arrive only while this
        // view exists.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffects
        )

        pagedDelegatesAdapter.addLoadStateListener(::handleLoadingState)
        // Failed page loads are retried once the internet connection is reported as validated, for
        // as long as the view lives.
        pagedDelegatesAdapter.retryOnConnectionAvailable(
            viewLifecycleOwner,
            networkConnectionObserver.observeInternetValidated()
        )
    }

    /**
     * Called by PayFragment after a payment. Only the invoice is forwarded; courseId is not used.
     */
    override fun result(courseId: Long, invoice: ServiceInvoice) {
        viewModel.dispatchAction(Action.OnInvoicePaymentConfirmation(invoice))
    }

    /**
     * Only deletable courses get the confirmation dialog; the course is deleted once the user
     * confirms. Any other course gets an information dialog only.
     */
    private fun onCourseLongClick(isDeletable: Boolean, courseId: Long) {
        if (isDeletable) {
            DialogHelper.showDialog(
                requireActivity(),
                getString(R.string.attention),
                getString(R.string.alert_delete_course),
                onPositive = { viewModel.dispatchAction(Action.OnDeleteCourseConfirmed(courseId)) },
                onNegative = {},
            )
        } else {
            DialogHelper.showDialog(
                requireActivity(),
                getString(R.string.attention),
                getString(R.string.alert_unable_delete_program)
            )
        }
    }

    /**
     * Headers are compared by equality, but paging data by identity, so each new PagingData object
     * is submitted exactly once. For example, if a state is emitted again with equal headers and
     * the same PagingData object, nothing is resubmitted. If screenContent is null, the paged
     * adapter keeps what it already shows.
     */
    private fun handleState(state: ViewState) {
        if (state.headers != headers) {
            delegatesAdapter.items = state.headers
            headers = state.headers
        }
        state.screenContent?.let {
            if (it !== screenContent) {
                // Submitting with the view lifecycle keeps the paging collection from outliving
                // the view.
                pagedDelegatesAdapter.submitData(viewLifecycleOwner.lifecycle, it)
                screenContent = it
            }
        }
    }

    /**
     * The progress bar shows only while nothing is loaded and a refresh or append is running. For
     * example, with 0 items and refresh Loading, it is visible. With 20 items and append Loading,
     * it stays hidden and the footer shows progress instead.
     */
    private fun handleLoadingState(loadStates: CombinedLoadStates) {
        val refreshState = loadStates.refresh
        val appendState = loadStates.append
        val isAdapterEmpty = pagedDelegatesAdapter.itemCount == 0
        val isLoading = refreshState is LoadState.Loading || appendState is LoadState.Loading
        binding.progress.progressBar.isVisible = isAdapterEmpty && isLoading
        // Once neither refresh nor append is loading, whether they succeeded or failed, the swipe
        // spinner is stopped. This is posted through postSafe with this fragment rather than done
        // right away.
        if (!isLoading) {
            binding.root.postSafe(this) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun handleSideEffects(sideEffect: SideEffect) {
        when (sideEffect) {
            is ViewEffect -> processViewEffect(sideEffect)
            is Navigation -> processNavigationEvent(sideEffect)
        }
    }

    private fun processViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            // Reloads the paged courses from the start; the headers are left alone.
            ViewEffect.RefreshData -> pagedDelegatesAdapter.refresh()
            is ViewEffect.SetResultWithResult -> {
                (requireActivity() as? MyTrainingCoursesActivity)?.let { activity ->
                    val intent = Intent()
                    // Sets the result but keeps the screen open. This happens only when the host
                    // is MyTrainingCoursesActivity; otherwise the effect does nothing. The key is
                    // the same one used by CloseScreenWithResult.
                    intent.putExtra("EXTRA_TRAINING_ID", viewEffect.result)
                    activity.setResult(Activity.RESULT_OK, intent)
                }
            }

            is ViewEffect.ShowError -> showError(errorShower, viewEffect.error)
        }
    }

    /**
     * Each navigation event either opens a fragment, shows a bottom sheet, or ends the hosting
     * activity with a result.
     */
    private fun processNavigationEvent(navigation: Navigation) {
        when (navigation) {
            is Navigation.CloseScreenWithResult -> {
                (requireActivity() as? MyTrainingCoursesActivity)?.let { activity ->
                    val intent = Intent()
                    intent.putExtra("EXTRA_TRAINING_ID", navigation.result)
                    // The result is set before finish so that the caller receives the course id.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.beforeFinish()
                    activity.finish()
                }
                    // On the main screen's trainings tab the chosen course, now the active one, opens.
                    ?: pushFragment(TrainingFragment.newInstance())
            }

            is Navigation.ShowPayScreen -> pushFragment(
                PayFragment.newInstance(navigation.courseId, navigation.invoiceId, this)
            )

            is Navigation.ShowInvoiceInfo -> BottomSheetHelper.show(
                requireContext(),
                InvoiceInfoBottomSheetFactory(
                    navigation.course,
                    navigation.invoice,
                    navigation.trainerFullName,
                    navigation.price,
                ),
                navigation.invoice.serviceName,
                true
            )

            is Navigation.ShowChatMessenger -> pushFragment(
                ChatMessagesFragment.newInstance(navigation.trainerId, getString(navigation.messageResId))
            )
        }
    }
}
