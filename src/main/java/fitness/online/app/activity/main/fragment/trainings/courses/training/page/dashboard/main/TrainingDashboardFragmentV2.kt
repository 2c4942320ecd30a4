/*
 * Runs the training dashboard screen. Its list rows are built by delegates from the injected
 * provider and filled from the view model's itemsFlow, and each user gesture (row callbacks, swipe
 * refresh, menu item, scroll settle, dialog button) becomes an Action sent to
 * TrainingDashboardViewModel. The view model replies through Orbit: state drives the options menu
 * and the refresh, progress and touch-blocking views, and side effects show errors, dialogs and
 * tooltips or go through handleNavigation to open other screens. The adapter, its scroll-to-start
 * observer and the tooltip controller are built in onViewCreated and released in onDestroyView.
 * The scroll position saved in onPause lives in fields, so it is restored when the view is created
 * again.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.activity.introduction.IntroductionHelper
import fitness.online.app.activity.introduction.IntroductionViewDoneListener
import fitness.online.app.activity.editCourse.EditCourseActivity
import fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragment
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment
import fitness.online.app.activity.main.fragment.trainings.courses.TrainingTemplateDetailsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit.EditDashboardFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseBottomSheetFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators.DashboardListTopOffset
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators.DashboardNextButtonTopOffset
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators.DashboardTrainingDayMiddleOffset
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators.DashboardWidgetButtonOffset
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators.DashboardWidgetTitleTopOffset
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.recommendation.WorkoutRecommendationFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateFragment
import fitness.online.app.activity.measure.MeasurementCreateContract
import fitness.online.app.activity.measure_details.MeasurementDetailsActivity
import fitness.online.app.activity.zenviLio.InvoiceInfoBottomSheetFactory
import fitness.online.app.activity.workoutResults.WorkoutResultsActivity
import fitness.online.app.common.scrolling.ScrollToStartAdapterObserver
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.databinding.FragmentDashboardBinding
import fitness.online.app.mvp.ActionBarMenuInfo
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.NavigationController
import fitness.online.app.recycler.decoration.widget_background.WidgetBackgroundDecorationDelegate
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.DialogButton
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.showDialog
import fitness.online.app.util.extensions.showDialogV2
import fitness.online.app.util.toolTip.ShowTooltipObserver
import fitness.online.app.util.toolTip.ToolTipControllerV2
import fitness.online.app.util.toolTip.ToolTipType
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

class TrainingDashboardFragmentV2 : Hilt_TrainingDashboardFragmentV2(),
    IntroductionViewDoneListener,
    MenuController,
    NavigationController {

    companion object {
        /**
         * Takes no arguments, because all data the screen shows comes from the view model.
         */
        fun newInstance(): Fragment = TrainingDashboardFragmentV2()
    }

    /**
     * Scoped to the fragment rather than its view, so the view model and its state outlive
     * onDestroyView and are observed again by the next view.
     */
    private val trainingViewModel by viewModels<TrainingDashboardViewModel>()
    /**
     * Valid only while the view exists, which is why onDestroyView reads it before calling super.
     */
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentDashboardBinding::class)

    @Inject
    lateinit var delegatesProvider: TrainingDashboardDelegatesProvider

    @Inject
    lateinit var showTooltipObserver: ShowTooltipObserver

    @Inject
    lateinit var muscleModelViewManager: MuscleModelViewManager

    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * Nullable because it lives only from onViewCreated to onDestroyView. It is kept in a field so
     * the same instance can be unregistered from the adapter.
     */
    private var scrollToStartObserver: ScrollToStartAdapterObserver? = null
    private var adapter: AdapterWithDiff? = null
    private var toolTipController: ToolTipControllerV2? = null
    /**
     * Written in onPause and read in onViewCreated; the starting values of 0 and 0 open the list
     * at its top.
     */
    private var firstVisibleItemPosition = 0
    private var topOffset = 0
    /**
     * Stays null until a state supplies an id, and menuResId falls back to the empty menu
     * meanwhile.
     */
    private var optionsMenuId: Int? = null

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. The
     * callback ignores the returned result and always tells the view model to reload after a
     * measurement flow.
     */
    private val measureLauncher = registerForActivityResult(
        MeasurementCreateContract(),
        { trainingViewModel.dispatchAction(Action.OnNewMeasureCreated) }
    )

    /**
     * Read by the menu host when the menu is built. A new optionsMenuId takes effect only after
     * the invalidateOptionsMenu call in the state observer.
     */
    override val menuResId: Int
        get() = optionsMenuId ?: R.menu.empty_menu

    /**
     * Items bypass the Orbit state and are written straight into the diffing adapter.
     * flowWithLifecycle pauses collection below STARTED, and the view lifecycle scope cancels it
     * when the view is destroyed. The safe call skips updates that arrive after the adapter has
     * been cleared.
     */
    private fun TrainingDashboardViewModel.observeItems() {
        itemsFlow
            .onEach { items -> adapter?.items = items }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Does not close or navigate anything itself; it only reports completion to the view model.
     */
    override fun onWorkoutListIntroductionDone() {
        trainingViewModel.dispatchAction(Action.OnFinishWorkoutListIntroduction)
    }

    /**
     * Also used as the scroll-to-start observer's callback, so data changes and external callers
     * share one smooth scroll.
     */
    fun scrollListToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    fun getLeftActionIconInfo(): ActionBarMenuInfo {
        val historyText = getString(R.string.ttl_course_history)
        return ActionBarMenuInfo(
            iconRes = R.drawable.ic_actionbar_time,
            text = historyText
        )
    }

    /**
     * Does not navigate directly; a screen opens only if the view model answers with a Navigation
     * effect.
     */
    fun onHistoryClicked() {
        trainingViewModel.dispatchAction(Action.OptionsMenu.OnHistoryClicked)
    }

    /**
     * The view model is told first, while the view still exists. The observer is unregistered
     * before the adapter reference is dropped, and the adapter is detached so the destroyed view
     * hierarchy no longer holds it. The observer field is not cleared, but the next onViewCreated
     * replaces it.
     */
    override fun onDestroyView() {
        trainingViewModel.dispatchAction(Action.MuscleAnalytics.OnScreenDestroyed)
        scrollToStartObserver?.let { adapter?.unregisterAdapterDataObserver(it) }
        binding.recyclerView.adapter = null
        adapter = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the edit item is handled here; other items go to the default handling.
        return when (item.itemId) {
            R.id.edit -> {
                trainingViewModel.dispatchAction(Action.OptionsMenu.OnCoursesEditClicked)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        val rv = binding.recyclerView
        // With no laid-out child, for example an empty list, the method returns early and the
        // previously saved position and offset stay as they were.
        val view = rv.getChildAt(0) ?: return
        // Сохранить позицию списка и вернуть её назад при возврате
        val llm = rv.layoutManager as LinearLayoutManager
        firstVisibleItemPosition = llm.findFirstVisibleItemPosition()
        val rect = Rect()
        // Bounds include item decorations and margins, so the offset counts the decoration gap
        // above the row. A row scrolled 40px above the list top gives rect.top = -40, and the list
        // is restored at that same shift.
        rv.getDecoratedBoundsWithMargins(view, rect)
        topOffset = rect.top
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from screens pushed by handleNavigation.
        trainingViewModel.dispatchAction(Action.Screen.OnResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Инициализация подсказок
        // The V2 executors (HowToGet100, CalendarWorkout, ShareCourse in page/tooltip/) are written
        // against another version of the day holder and calendar and stay out (README), so no
        // tooltip type has an executor here.
        toolTipController = ToolTipControllerV2(this, R.id.recycler_view, showTooltipObserver = showTooltipObserver)

        // Инициализация списка
        val llm = LinearLayoutManager(requireContext())
        // Captured so the bound reference unit::dispatchAction can be passed on; every row
        // delegate then dispatches straight into the view model.
        val unit = trainingViewModel
        val adapterDelegates = delegatesProvider.createDelegates(unit::dispatchAction)
        // Item types not matched by any provided delegate are rendered by the divider delegate
        // instead.
        val internalAdapter = AdapterWithDiff(
            adapterDelegates.toTypedArray(),
            fallbackDelegate = simpleDividerDelegate()
        ).also {
            // Items arrive asynchronously from the flow, so RecyclerView holds back restoring its
            // saved scroll state until the adapter has items.
            it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        scrollToStartObserver = ScrollToStartAdapterObserver(
            llm,
            1,
            onScrollToStart = { this.scrollListToTop() }
        ).also { internalAdapter.registerAdapterDataObserver(it) }
        // Must be set before the muscle widget tracker below reads it; otherwise that call throws.
        adapter = internalAdapter

        // Инициализация SwipeRefresh
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Only requests a refresh; the spinner is turned off by state.isSwipeRefreshing, not
            // here.
            trainingViewModel.dispatchAction(Action.RefreshRequested)
        }

        // Инициализация RecyclerView
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = internalAdapter
            // Called before the layout manager is attached, so it only stores a pending position
            // used on the first layout. For example, after a pause at position 3 with offset -40,
            // the new list opens on item 3 shifted up 40px.
            llm.scrollToPositionWithOffset(firstVisibleItemPosition, topOffset)
            layoutManager = llm
            // With no item animator, diff updates from itemsFlow are applied without change
            // animations.
            itemAnimator = null

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // Sent each time scrolling settles. The view model decides whether to
                            // reply with a ShowToolTip effect for the calendar.
                            trainingViewModel.dispatchAction(Action.ShowToolTip(ToolTipType.CALENDAR_WORKOUT))
                        }

                        else -> Unit
                    }
                }
            })

            // The adapter returns a nullable decoration, and it is added only when one is
            // produced. The offsets are measured from item types, so they follow whatever list the
            // diff adapter currently holds.
            internalAdapter.createItemsOffsetDecoration(
                DashboardListTopOffset(resources.getDimensionPixelSize(R.dimen.dp12)), // Верхний отступ
                DashboardTrainingDayMiddleOffset(resources.getDimensionPixelSize(R.dimen.dp12)), // Отступ между днями
                DashboardNextButtonTopOffset(resources.getDimensionPixelSize(R.dimen.dp20)), // Дополнительный отступ для кнопки Next
                DashboardWidgetTitleTopOffset(), // Отступ между заголовком и карточкой
                DashboardWidgetButtonOffset() // Отступ между элементом списка и кнопкой
            )?.let(this::addItemDecoration)

            // Added after the offset decoration, so widget backgrounds are drawn around the
            // offsets already applied.
            addItemDecoration(WidgetBackgroundDecorationDelegate(requireContext()))
        }

        // Not stored, because it is bound to the view lifecycle owner. It reports whether the
        // muscle widget is on screen so the view model can act on that.
        DashboardMuscleWidgetVisibilityTracker(
            recyclerView = binding.recyclerView,
            adapter = adapter ?: throw IllegalArgumentException("DelegatesAdapter has not initialized"),
            lifecycleOwner = viewLifecycleOwner,
            onVisibilityChanged = { show ->
                trainingViewModel.dispatchAction(Action.MuscleAnalytics.OnWidgetVisibilityChanged(show))
            }
        )

        // Наблюдение за изменением ViewModel и реакция на изменение состояния
        trainingViewModel.observe(
            viewLifecycleOwner,
            state = { state ->
                with(binding) {
                    // Comparing first avoids rebuilding the menu on every state emission; the menu
                    // is invalidated only when the id actually changes.
                    if (state.optionsMenuId != optionsMenuId) {
                        optionsMenuId = state.optionsMenuId
                        activity?.invalidateOptionsMenu()
                    }
                    swipeRefreshLayout.isRefreshing = state.isSwipeRefreshing
                    progressLayout.progressBar.isVisible = state.isLoading
                    // The blocker needs both flags. With isLoading true and isLoadingBlockTouch
                    // false, the progress bar shows while the list still takes touches.
                    touchBlocker.isVisible = state.isLoading && state.isLoadingBlockTouch
                }
            },
            sideEffect = { effect ->
                when (effect) {
                    is ViewEffect.ShowError -> showError(errorShower, effect.error)
                    is ViewEffect.ShowLockedBySubscriptionDialog -> showDialogV2(
                        title = R.string.locked.toTextUi(),
                        message = effect.explanation,
                        leftBtn = DialogButton(R.string.subscription_subscribe) { trainingViewModel.dispatchAction(Action.OnSubscribeAlertAccepted) },
                        rightBtn = DialogButton(R.string.cancel)
                    )

                    // An object effect, so it is matched by equality rather than by an is check.
                    ViewEffect.ShowResetCourseConfirmDialog -> showDialog(
                        message = R.string.training_courses_reset_progress.toTextUi(),
                        leftBtn = DialogButton(R.string.ok) { trainingViewModel.dispatchAction(Action.NextButton.OnResetConfirmed) },
                        rightBtn = DialogButton(R.string.cancel)
                    )

                    is ViewEffect.ShowLockedDialog -> showDialogV2(
                        title = R.string.locked.toTextUi(),
                        message = effect.explanation,
                        leftBtn = DialogButton(R.string.ok),
                        rightBtn = DialogButton(R.string.more_info) { trainingViewModel.dispatchAction(Action.OnMoreInfoLockedClicked) }
                    )

                    is ViewEffect.ShowToolTip -> toolTipController?.showToolTip(effect.type)

                    is Navigation -> handleNavigation(effect)
                }
            }
        )

        // Started after the Orbit observer, and both are bound to the same view lifecycle.
        trainingViewModel.observeItems()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts at every STARTED. If initState still reports INITIALIZED then,
            // the view model receives OnMuscleModelInitialized again and must tolerate repeats.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                muscleModelViewManager.initState.filter { it == MuscleModelViewManager.InitState.INITIALIZED }.collectLatest {
                    trainingViewModel.dispatchAction(Action.MuscleAnalytics.OnMuscleModelInitialized)
                }
            }
        }
    }

    /**
     * Used as a when expression with no else branch, so each Navigation subtype needs a branch
     * here or the code does not compile. Most screens are pushed as fragments; edit course,
     * workout results and measurement details start activities instead.
     */
    private fun handleNavigation(effect: Navigation) = when (effect) {
        is Navigation.ShowCourseHistoryScreen -> pushFragment(CourseHistoryFragment.newInstance(effect.courseId))
        is Navigation.ShowEditCourseScreen -> startActivity(EditCourseActivity.getOpenIntent(requireActivity(), effect.courseId))
        // Opened on the child fragment manager, so the bottom sheet belongs to this fragment and
        // goes away with it.
        Navigation.ShowIntroductionBottomSheet -> IntroductionHelper.openIntroductionBottomSheet(
            childFragmentManager,
            IntroductionHelper.IntroductionType.WORKOUT_LIST
        )

        is Navigation.ShowShareCourseBottomSheet -> ShareCourseBottomSheetFragment.show(
            childFragmentManager,
            effect.courseId,
            effect.showTooltipIfAvailable
        )

        is Navigation.ShowAddDayScreen -> pushFragment(DayExercisesFragment.newInstance(null, effect.courseId))
        is Navigation.ShowMeasurementScreen -> measureLauncher.launch(effect.params)
        is Navigation.ShowPayScreen -> (parentFragment as? TrainingFragment)?.openPay(effect.courseId, effect.invoiceId)
        is Navigation.ShowOrderInfoScreen -> with(effect) {
            // Everything shown in the sheet comes from the effect's own fields, and the invoice's
            // service name supplies the title argument.
            BottomSheetHelper.show(
                requireContext(),
                InvoiceInfoBottomSheetFactory(course, invoice, trainerFullName, price),
                invoice.serviceName,
                true
            )
        }

        is Navigation.ShowPrileTec -> startActivity(WorkoutResultsActivity.getOpenIntent(requireActivity(), effect.uuids))
        is Navigation.OpenSubscriptionScreen -> IntentHelper.openSubscriptionActivity(requireActivity(), effect.analyticsEvent, true)
        is Navigation.OpenWorkoutSchedule -> pushFragment(WorkoutScheduleFragment.newInstance(effect.courseId))
        is Navigation.OpenPieWidgetSettings -> pushFragment(PieWidgetSettingsFragment.newInstance(effect.widgetType))
        is Navigation.OpenWorkoutWidgetSettings -> pushFragment(GuidedLineWorkoutChartSettingsFragment.newInstance(effect.widgetType))
        is Navigation.OpenExerciseHistoryWidgetSettings -> pushFragment(ExerciseHistoryWidgetSettingsFragment.newInstance(effect.exerciseId.toString()))
        is Navigation.OpenWorkoutRecommendation -> pushFragment(WorkoutRecommendationFragment.newInstance(effect.courseId))
        is Navigation.OpenMeasurementWidgetSettings -> pushFragment(MeasurementsChartFragment.newInstance(effect.parameter))
        is Navigation.OpenMeasurementDetails -> startActivity(MeasurementDetailsActivity.getIntent(requireContext(), effect.measurementId))
        // Opens the analytics screen directly on its muscles tab; the effect carries no data.
        Navigation.OpenMuscleAnalytics -> pushFragment(AnalyticsFragment.newInstance(AnalyticsFragment.AnalyticsTab.MUSCLES))
        is Navigation.OpenEditDashboard -> pushFragment(EditDashboardFragment.newInstance(effect.courseId))
        is Navigation.OpenMeasurements -> pushFragment(MeasurementsListFragment.newInstance())
        is Navigation.OnDaySelected -> pushFragment(DayExercisesFragment.newInstance(effect.dayId, effect.courseId))
        // Like the other object branches, this one carries no payload and is matched by equality.
        Navigation.OpenSelectTemplateScreen -> pushFragment(SelectTemplateFragment.newInstance(false))
        is Navigation.CreateCourse -> pushFragment(TrainingTemplateDetailsFragment.newInstance(effect.templateId))
    }
}
