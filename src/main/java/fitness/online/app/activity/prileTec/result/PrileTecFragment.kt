/*
 * Shows a workout result screen: a RecyclerView of header, exercise, muscle analytics, chart,
 * divider and button items, with optional tabs above it, all driven by an Orbit view model. User
 * input such as tab selection, the toolbar share item, item clicks and muscle model init state
 * goes to the view model as Actions. The view model answers with ViewState, rendered in
 * handleState, and SideEffects, handled in handleSideEffect for navigation, dialogs, sharing and
 * errors. Sharing is a round trip: RequestShareData makes the fragment build a screenshot and
 * camera state, then dispatch ShareDataReady back.
 */
package fitness.online.app.activity.prileTec.result

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.tabs.TabLayout
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.multilevelPieChartItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.activity.prileTec.result.adapter.PrileTecAdapterOffsetRules
import fitness.online.app.activity.prileTec.result.adapter.PrileTecExerciseDelegateItem
import fitness.online.app.activity.prileTec.result.adapter.workoutMuscleAnalyticsModelDelegate
import fitness.online.app.activity.prileTec.result.adapter.prileTecExerciseDelegate
import fitness.online.app.activity.prileTec.result.adapter.prileTecHeaderDelegate
import fitness.online.app.activity.prileTec.result.bottomsheet.ActivityTrackingInfoType
import fitness.online.app.activity.prileTec.result.bottomsheet.PrileTecActivityTrackingInfoBottomSheet
import fitness.online.app.activity.prileTec.result.viewModel.Action
import fitness.online.app.activity.prileTec.result.viewModel.NavigationEffect
import fitness.online.app.activity.prileTec.result.viewModel.SideEffect
import fitness.online.app.activity.prileTec.result.viewModel.ViewEffect
import fitness.online.app.activity.prileTec.result.viewModel.ViewState
import fitness.online.app.activity.prileTec.result.viewModel.PrileTecActionButton
import fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel
import app.priletec.capture.PrileTecScreenCaptureCallback
import fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareEntryPoint
import fitness.online.app.common.delegates.trainingDashboardWidgetTitleDelegate
import fitness.online.app.common.delegates.uiKitButtonDelegate
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.databinding.FragmentPrileTecBinding
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.DialogButton
import fitness.online.app.util.extensions.postSafe
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.showDialogV2
import fitness.online.app.util.extensions.showToolbarTooltipDialog
import fitness.online.app.util.extensions.unsafeLazy
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

class PrileTecFragment : Hilt_PrileTecFragment(), ToolBarController, MenuController {

    companion object {
        @JvmStatic
        fun newInstance(workoutSessionTimerData: WorkoutSessionTimerData): Fragment {
            return PrileTecFragment().withArgs(
                "timer_data" to workoutSessionTimerData
            )
        }

        @JvmStatic
        fun newInstance(workoutGuidList: List<String>): Fragment {
            return PrileTecFragment().withArgs(
                "workout_guid_list" to ArrayList(workoutGuidList)
            )
        }
    }

    @Inject
    lateinit var muscleModelViewManager: MuscleModelViewManager

    @Inject
    lateinit var errorShower: ErrorShower

    @Inject
    lateinit var unitsFormatter: MeasurementUnitsFormatter

    @Inject
    lateinit var localeHelper: LocaleHelper

    /**
     * The menu holds R.id.item_share, which onOptionsItemSelected handles.
     */
    override val menuResId: Int = R.menu.workout_result

    /**
     * Adapter and layout manager live only with the view: they are created in onViewCreated and
     * nulled in onDestroyView, so callbacks that run without a view find null and do nothing.
     */
    private var adapter: AdapterWithDiff? = null
    private var layoutManager: LinearLayoutManager? = null

    private val viewBindingDelegate = FragmentViewBindingPropertyDelegate(
        fragment = this,
        viewBindingClass = FragmentPrileTecBinding::class
    )
    private val viewBinding: FragmentPrileTecBinding by viewBindingDelegate

    val viewModel by viewModels<PrileTecViewModel>()
    /**
     * Copied from the latest ViewState's isShareButtonEnabled. It stays false until the first
     * state arrives, so the toolbar share item is ignored until then.
     */
    private var canShare = false
    private val screenshotProvider = PrileTecScreenshotProvider()

    /**
     * Lazy, so the callback is only built the first time onStart runs on API 34+. The same
     * instance is then registered and unregistered.
     */
    private val screenCaptureCallback: Lazy<Activity.ScreenCaptureCallback> = unsafeLazy {
        PrileTecScreenCaptureCallback(this)
    }

    override fun onDestroyView() {
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Also runs when the fragment is recreated after a configuration change. The viewModels()
        // instance survives that, so ScreenDestroyed reaches a view model that goes on living.
        adapter = null
        super.onDestroy()
        viewModel.dispatchAction(Action.ScreenDestroyed)
    }

    // No own title: the hosting activity keeps its toolbar title.
    override val title: String? = null

    /**
     * The toolbar needs no setup from this screen.
     */
    override fun onToolbarReady() {}

    /**
     * The share item only dispatches when canShare is true. Otherwise it falls through to the
     * Fragment default, which reports the item as not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.item_share -> if (canShare) {
            viewModel.dispatchAction(
                Action.ShareResultButtonClicked(WorkoutResultShareEntryPoint.TOOLBAR)
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // registerScreenCaptureCallback exists only from API 34. It is paired with onStop, so the
        // callback is active only while the fragment is started, and it runs on the main executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requireActivity().registerScreenCaptureCallback(
                requireActivity().mainExecutor,
                screenCaptureCallback.value
            )
        }
    }

    override fun onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requireActivity().unregisterScreenCaptureCallback(
                screenCaptureCallback.value
            )
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks RecyclerView to lay out items half of Int.MAX_VALUE pixels beyond each edge, so in
        // practice every item gets a view, not only the visible ones. Half leaves headroom if the
        // value is added to other sizes.
        layoutManager = object : LinearLayoutManager(activity) {

            override fun calculateExtraLayoutSpace(
                state: RecyclerView.State,
                extraLayoutSpace: IntArray
            ) {
                extraLayoutSpace[0] = Int.MAX_VALUE / 2
                extraLayoutSpace[1] = Int.MAX_VALUE / 2
            }
        }

        // Each delegate renders one item type, and its callbacks lead back to the private handlers
        // below. The title delegate's click is a no-op.
        adapter = AdapterWithDiff(
            prileTecHeaderDelegate(
                formatter = unitsFormatter,
                localeHelper = localeHelper,
                onSubscribeClicked = this::onHealthStatsSubscribeClicked,
                onInfoClicked = this::openTrackingInfoScreen
            ),
            uiKitButtonDelegate(onClicked = this::onButtonClicked),
            prileTecExerciseDelegate(onExerciseClicked = this::onExerciseClicked),
            workoutMuscleAnalyticsModelDelegate(
                muscleModelViewManager = muscleModelViewManager,
                onNoSubscriptionClicked = this::onMuscleModelSubscribeClicked,
                onMuscleNamesToggled = this::onMuscleNamesToggled
            ),
            multilevelPieChartItemDelegate(
                onNoSubscriptionClick = this::onMuscleChartSubscribeClicked
            ),
            trainingDashboardWidgetTitleDelegate { },
            simpleDividerDelegate()
        )

        viewBinding.content.progressBar.setDelayWhenShowing(false)

        // Fires for user taps and also for the select() call in handleState, so rebuilding tabs
        // sends WorkoutTabSelected too. Unselect and reselect are ignored.
        viewBinding.tabsContainer.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.dispatchAction(
                        Action.WorkoutTabSelected(tab.position)
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            }
        )

        with(viewBinding.recyclerView) {
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = this@PrileTecFragment.layoutManager
            itemAnimator = null
            adapter = this@PrileTecFragment.adapter
            // The offset decoration comes from the adapter with PrileTecAdapterOffsetRules. It is
            // only added when the adapter returns one.
            this@PrileTecFragment.adapter?.createItemsOffsetDecoration(
                PrileTecAdapterOffsetRules.buildRules()
            )?.let(this::addItemDecoration)
        }

        // Forwards each muscle model init state to the view model. Collection pauses below
        // STARTED, resumes on return, and ends with the view lifecycle.
        muscleModelViewManager.observeInitState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                viewModel.dispatchAction(Action.MuscleModelViewStateChanged(state))
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Binds state rendering and side effects to the view lifecycle, so neither runs while
        // there is no view.
        viewModel.observe(
            viewLifecycleOwner,
            state = this::handleState,
            sideEffect = this::handleSideEffect
        )
    }

    /**
     * isLoading shows the progress bar and the overlay together. A null items list leaves the
     * current list in place. Tabs are rebuilt only when their count differs from the state's
     * titles. Example: the container has 0 tabs and the state has 3 titles with selectedIndex 1.
     * Three unselected tabs are added, tab 1 is selected (dispatching WorkoutTabSelected(1)), and
     * a click on tab 1 is posted. A later state with 3 titles skips all of this, even if the
     * titles change.
     */
    private fun handleState(state: ViewState) {
        with(viewBinding) {
            content.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            overlay.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            state.items?.let { adapter?.setItems(it) }
            canShare = state.isShareButtonEnabled
            val tabs = state.tabs
            with(tabsContainer) {
                visibility = if (tabs != null) View.VISIBLE else View.GONE
                if (tabs != null && tabCount != tabs.titles.size) {
                    removeAllTabs()
                    tabs.titles.forEach { tabTitle ->
                        addTab(
                            newTab()
                                .setText(tabTitle.getString(requireContext())),
                            false
                        )
                    }

                    getTabAt(tabs.selectedIndex)?.select()

                    // Runs after the current message, once the new tab views are attached, and
                    // clicks the tab that is selected at that moment.
                    postSafe(this@PrileTecFragment) {
                        val tabToClick = getTabAt(tabs.selectedIndex)
                        tabToClick?.view?.performClick()
                    }
                }
            }
        }
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is NavigationEffect.OpenExerciseHistory -> {
                // Builds the history screen from the exercise's ids and the session's course,
                // training day, day and start time.
                val dayExercise = effect.prileTecExercise
                val data = effect.data
                pushFragment(
                    ExerciseHistoryFragment.newInstanceFromPrileTec(
                        dayExercise.dayExerciseId,
                        data.courseId,
                        dayExercise.handbookExerciseId,
                        data.trainingDayId,
                        data.dayId,
                        data.startTime
                    )
                )
            }

            is NavigationEffect.OpenSubscription -> openSubscriptionScreen(effect.analyticsEvent)

            is NavigationEffect.Close -> view?.post {
                // Posted to the view, so the back press runs after the current effect handling. If
                // the view is already gone, nothing is posted.
                requireActivity().onBackPressed()
            }

            is NavigationEffect.OpenTrackingInfo -> {
                PrileTecActivityTrackingInfoBottomSheet.show(
                    childFragmentManager,
                    effect.infoType
                )
            }

            is NavigationEffect.OpenShareScreen -> {
                IntentHelper.openShareOptionsActivity(
                    requireActivity(),
                    effect.resultUri,
                    effect.workoutUuid,
                    effect.modelCameraState
                )
            }

            is ViewEffect.RequestShareData -> {
                // Runs in the view lifecycle scope. A null screenshot ends the coroutine with no
                // ShareDataReady, so the view model never gets share data for that request.
                viewLifecycleOwner.lifecycleScope.launch {
                    val resultsScreenshot = screenshotProvider.getResultsScreenshot(
                        context = requireContext(),
                        viewBinding = viewBinding,
                        items = effect.items,
                        hasSubscription = effect.hasSubscription
                    ) ?: return@launch
                    // muscleModelView is nullable in the binding. When it is absent, the camera
                    // state sent is null.
                    val muscleModelCameraState = viewBinding.muscleModelView?.cameraState
                    viewModel.dispatchAction(
                        Action.ShareDataReady(
                            screenshot = resultsScreenshot,
                            modelCameraState = muscleModelCameraState
                        )
                    )
                }
            }

            ViewEffect.ShowShareReportTooltip -> {
                // ShareReportTooltipShown is sent only when the tooltip helper reports that it was
                // actually shown, so an unshown tooltip can be requested again.
                if (showToolbarTooltipDialog(
                        anchorId = R.id.item_share,
                        tooltipModel = TooltipModel.create()
                            .withIcon(R.drawable.ic_info_green)
                            .withTitle(R.string.share_report_tooltip_title)
                            .withContent(R.string.share_report_tooltip_content)
                    )
                ) {
                    viewModel.dispatchAction(Action.ShareReportTooltipShown)
                }
            }

            is ViewEffect.ShowConfirmDeleteDialog -> showDeleteConfirmDialog()

            is ViewEffect.ShowError -> showError(errorShower, effect.error)
        }
    }

    /**
     * Reached from the delete button and from ShowConfirmDeleteDialog. Only "yes" dispatches
     * DeleteConfirmed; "no" just closes the dialog.
     */
    private fun showDeleteConfirmDialog() {
        showDialogV2(
            title = R.string.attention.toTextUi(),
            message = R.string.workout_results_delete_confirm.toTextUi(),
            DialogButton(R.string.yes) { viewModel.dispatchAction(Action.DeleteConfirmed) },
            DialogButton(R.string.no)
        )
    }

    private fun onHealthStatsSubscribeClicked() {
        // The three subscribe handlers differ only in the analytics event string passed to
        // openSubscriptionScreen.
        openSubscriptionScreen("S Workout Result Health Stats")
    }

    private fun openTrackingInfoScreen(type: ActivityTrackingInfoType) {
        PrileTecActivityTrackingInfoBottomSheet.show(childFragmentManager, type)
    }

    /**
     * Public, so it can be called from outside the fragment. It opens the subscription activity
     * with the given event and the flag set to true.
     */
    fun openSubscriptionScreen(analyticsEvent: String) =
        IntentHelper.openSubscriptionActivity(requireActivity(), analyticsEvent, true)

    /**
     * Delete goes straight to the dialog without the view model. Share goes through the view model
     * with BOTTOM_BUTTON as the entry point, while the toolbar item uses TOOLBAR.
     */
    private fun onButtonClicked(action: PrileTecActionButton) {
        when (action) {
            PrileTecActionButton.DeleteButton -> showDeleteConfirmDialog()

            PrileTecActionButton.ShareButton -> viewModel.dispatchAction(
                Action.ShareResultButtonClicked(WorkoutResultShareEntryPoint.BOTTOM_BUTTON)
            )
        }
    }

    private fun onExerciseClicked(item: PrileTecExerciseDelegateItem) {
        viewModel.dispatchAction(Action.ExerciseClicked(item))
    }

    private fun onMuscleModelSubscribeClicked() {
        openSubscriptionScreen("S Workout Result Analytics Model")
    }

    private fun onMuscleChartSubscribeClicked() {
        openSubscriptionScreen("S Workout Result Analytics Chart")
    }

    /**
     * Passes the toggle's new value to the view model as SetMuscleMarkersEnabled.
     */
    private fun onMuscleNamesToggled(isEnabled: Boolean) {
        viewModel.dispatchAction(Action.SetMuscleMarkersEnabled(isEnabled))
    }
}
