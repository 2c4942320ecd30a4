/*
 * Hosts the app's tabbed navigation. Each MenuType tab keeps an ordered list of fragment tags in
 * stacks; only the current tab's top fragment is shown, and every other fragment stays added but
 * hidden. switchTab, pushFragment and popFragmentsInternal change these lists and the fragment
 * manager together in one commitNow transaction. onTopFragmentChanged then rebuilds the toolbar,
 * options menu and FAB from the new top fragment. The stacks, the current tab and the tag counter
 * are saved in onSaveInstanceState and read back in onCreate.
 */
package fitness.online.app.activity.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.view.actions.BottomNavListener
import com.ncapdevi.fragnav.FragNavTransactionOptions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.App
import kotlinx.coroutines.launch
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorFragment
import fitness.online.app.activity.main.fragment.feed.post.PostFragment
import fitness.online.app.activity.main.sync.BillingPurchaseSynchronizer
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment
import fitness.online.app.activity.main.sync.CompositeBindSynchronizer
import fitness.online.app.activity.main.sync.ServerPurchaseSynchronizer
import fitness.online.app.activity.main.sync.HandbookSynchronizer
import fitness.online.app.activity.main.fragment.more.MoreFragment
import fitness.online.app.activity.main.fragment.more.settings.SettingsFragment
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.feature.handbook.ui.category.HandbookRootFragment
import fitness.online.app.activity.main.sync.UserFavoriteExercisesSynchronizer
import fitness.online.app.activity.main.sync.base.BindSynchronizer
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.databinding.ActivityMainBinding
import fitness.online.app.mvp.BaseMaterialFragment
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.trainingTimer.ExerciseTimerData
import fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository
import fitness.online.app.chat.ui.chatlist.ChatListFragment
import fitness.online.app.view.fab.FabButtonController
import timber.log.Timber
import javax.inject.Inject

/**
 * The main screen: a bottom navigation with one fragment stack per [MenuType] tab, the shared
 * toolbar and FAB for the fragment on top, and the presenter that picks the tab.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), MainActivityContract.View {

    /**
     * Feeds the presenter's interactor and also decides which root fragment the trainings tab
     * gets.
     */
    @Inject
    lateinit var activeUserRepository: ActiveUserRepository

    @Inject
    lateinit var exerciseTimerDataRepository: ExerciseTimerDataRepository

    @Inject
    lateinit var handbookSynchronizer: HandbookSynchronizer

    @Inject
    lateinit var userFavoriteExercisesSynchronizer: UserFavoriteExercisesSynchronizer

    @Inject
    lateinit var muscleModelViewManager: MuscleModelViewManager

    /**
     * Set in onCreate and cleared in onDestroy; attached while the screen is started, so that each
     * return to the screen syncs again.
     */
    var presenter: MainActivityPresenter? = null
        private set

    /**
     * Assigned first thing in onCreate after super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
        private set

    /**
     * The lateinit repositories are read only when create runs in onCreate, after super.onCreate
     * has injected them. Building the presenter during field initialisation would touch them
     * before injection.
     */
    private val presenterFactory = object : MainActivityPresenterFactory {
        override fun create(bindSynchronizer: BindSynchronizer): MainActivityPresenter =
            MainActivityPresenter(
                bindSynchronizer,
                MainActivityInteractor(activeUserRepository),
                exerciseTimerDataRepository
            )
    }

    /**
     * The fragment tags of each tab's stack, root first.
     */
    private val stacks: Map<MenuType, ArrayList<String>> = MenuType.entries.associateWith { ArrayList() }

    /**
     * Null until the first switchTab or pushFragment; until then topFragment returns null and back
     * falls to the default-tab branch.
     */
    private var currentTab: MenuType? = null

    /**
     * One counter for all tabs that only grows, giving tags such as FEED_0, TRAININGS_1, FEED_2.
     * It is saved with the stacks, so tags made after a restore never repeat a restored one.
     */
    private var nextFragmentId = 0

    /**
     * Views that updateMainActionBar added to the toolbar, kept so that the next update can remove
     * them before adding new ones.
     */
    private var titleView: View? = null
    private var leftActionView: View? = null

    /** True while [pushFragment] commits; a screen that closes itself then is popped after it. */
    private var pushing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The 3D muscle model of the tabs' screens is built in this activity.
        muscleModelViewManager.attach(this)
        // The toolbar is the action bar: the screens' menus and the menus their fragments add
        // (MenuProvider, options menus) show in it.
        setSupportActionBar(binding.toolbar)
        // Non-null only when a saved tab name matches a MenuType. A bundle without one still
        // refills the stacks, but the presenter's fresh start runs.
        val restoredTab = savedInstanceState?.let(::restoreStacks)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            // The bottom navigation is hidden while the keyboard is open.
            val isKeyboardShowing = insets.isVisible(WindowInsetsCompat.Type.ime())
            binding.bottomNavigation.isVisible = !isKeyboardShowing
            // The union of the system bars and the keyboard takes the larger value on each side.
            // For example, a 48 px navigation bar with a 900 px keyboard gives a bottom inset of
            // 900.
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            // The status bar inset always pads the top. The bottom is padded only while the
            // keyboard is open, which is also when the bottom navigation is hidden.
            binding.actionbarActivityContainer.updatePadding(
                top = bars.top,
                bottom = if (isKeyboardShowing) bars.bottom else 0
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // The toolbar's navigation icon goes through the dispatcher, so it takes the same path as
        // a system back press, into onBack.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        updateNavigation()
        binding.bottomNavigation.setOnNavigationItemSelectedListener(BottomNavListener(this))
        // This callback is always enabled and tied to this activity's lifecycle, so every back
        // press reaches onBack, which decides between popping, switching tab and finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })

        // The screens' view models navigate through the app's Router; its commands run here,
        // against the screen on top.
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so commands run only while
            // the screen is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A command that arrives while no top fragment can be found is skipped.
                App.singletonEntryPoint.router().observeNavigation().collect { command ->
                    topFragment()?.let { command.execute(it) }
                }
            }
        }

        val presenter = presenterFactory.create(
            CompositeBindSynchronizer(
                handbookSynchronizer,
                userFavoriteExercisesSynchronizer,
                BillingPurchaseSynchronizer(1000L),
                ServerPurchaseSynchronizer()
            )
        )
        this.presenter = presenter
        if (restoredTab != null) {
            // The fragment manager has brought the stacks back; only the tab is shown again.
            presenter.firstMenuSelection = false
            // Only the visible tab is chosen again; the other tabs' restored fragments stay hidden
            // until they are selected.
            switchTab(restoredTab)
        } else {
            // On a fresh start the presenter decides what is shown first.
            presenter.onCreate(this)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter?.attachView(this)
    }

    override fun onStop() {
        // The presenter is detached before super.onStop, mirroring the attach that follows
        // super.onStart.
        presenter?.detachView()
        super.onStop()
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // Replacing the intent means later getIntent calls return this one instead of the launch
        // intent.
        setIntent(intent)
        presenter?.onNewIntent(false, intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each tab gets its own key, for example main_stack_FEED, which restoreStacks reads back
        // with the same prefix.
        stacks.forEach { (type, stack) -> outState.putStringArrayList(KEY_STACK + type.name, stack) }
        currentTab?.let { outState.putString(KEY_CURRENT_TAB, it.name) }
        outState.putInt(KEY_NEXT_FRAGMENT_ID, nextFragmentId)
    }

    /**
     * Returns the tab that was shown, or null when nothing was saved.
     */
    private fun restoreStacks(savedInstanceState: Bundle): MenuType? {
        // The saved tags are appended to the empty lists created at field initialisation; a tab
        // with no saved list stays empty.
        stacks.forEach { (type, stack) ->
            savedInstanceState.getStringArrayList(KEY_STACK + type.name)?.let(stack::addAll)
        }
        // getInt gives 0 when the key is absent.
        nextFragmentId = savedInstanceState.getInt(KEY_NEXT_FRAGMENT_ID)
        // A name matching no MenuType yields null, which onCreate treats as a fresh start.
        return savedInstanceState.getString(KEY_CURRENT_TAB)?.let { name ->
            MenuType.entries.firstOrNull { it.name == name }
        }
    }

    override fun onDestroy() {
        // The presenter is destroyed before the reference is dropped. Later selectBottomNavigation
        // calls then switch tabs directly.
        presenter?.onDestroy()
        presenter = null
        super.onDestroy()
    }

    // region tabs

    override fun updateNavigation() {
        val menu = binding.bottomNavigation.menu
        // Clearing first lets this run repeatedly without duplicating items.
        menu.clear()
        MenuType.entries.forEach { type ->
            menu.add(0, type.ordinal, type.ordinal, getTabTitle(type)).setIcon(getTabIcon(type))
        }
        currentTab?.let { menu.findItem(it.ordinal)?.isChecked = true }
    }

    /**
     * An exhaustive when over the enum, so adding a MenuType fails to compile until it has a title
     * here and an icon below.
     */
    private fun getTabTitle(type: MenuType): Int = when (type) {
        MenuType.TRAININGS -> R.string.menu_trainings
        MenuType.HANDBOOK -> R.string.menu_handbook
        MenuType.FEED -> R.string.menu_feed
        MenuType.CHATS -> R.string.menu_chats
        MenuType.MORE -> R.string.menu_more
    }

    private fun getTabIcon(type: MenuType): Int = when (type) {
        MenuType.TRAININGS -> R.drawable.ic_menu_trainings
        MenuType.HANDBOOK -> R.drawable.ic_menu_handbook
        MenuType.FEED -> R.drawable.ic_menu_feed
        MenuType.CHATS -> R.drawable.ic_menu_chats
        MenuType.MORE -> R.drawable.ic_menu_more
    }

    /**
     * The first screen of a tab. Tabs whose screen is named by class are created through the
     * fragment factory; null when that class cannot be created.
     */
    private fun createRootFragment(type: MenuType): Fragment? = when (type) {
        MenuType.FEED -> FeedSelectorFragment.newInstance(FeedType.ALL)
        MenuType.CHATS -> ChatListFragment.newInstance()
        // A trainer's trainings tab opens on the trainer's clients.
        MenuType.TRAININGS -> if (activeUserRepository.isActiveUserTrainer()) TrainerClientsFragment.newInstance()
            else MyTrainingCoursesFragment.newInstance()
        MenuType.HANDBOOK -> HandbookRootFragment()
        MenuType.MORE -> MoreFragment()
    }

    override fun selectMenuItem(index: Int, firstSelection: Boolean) {
        // An index outside MenuType.entries is ignored.
        val type = MenuType.entries.getOrNull(index) ?: return
        if (type == currentTab && !firstSelection) {
            // Selecting the current tab again goes back to its first screen.
            popFragmentsInternal(stacks.getValue(type).size - 1, null)
        } else {
            switchTab(type)
        }
    }

    override fun selectBottomNavigation(type: MenuType) {
        val presenter = presenter
        // Without a presenter, before onCreate finishes or after onDestroy, the tab is switched
        // directly.
        if (presenter != null) presenter.onBottomNavigationClick(type) else switchTab(type)
    }

    override fun selectTrainingsTab() = selectBottomNavigation(MenuType.TRAININGS)

    override fun selectCommunityTab() = selectBottomNavigation(MenuType.FEED)

    override fun selectProfileTab() = selectBottomNavigation(MenuType.MORE)

    override fun showSettings() {
        selectBottomNavigation(MenuType.MORE)
        // The settings screen is pushed onto whichever tab is current when selectBottomNavigation
        // returns.
        pushFragment(SettingsFragment.newInstance(), null)
    }

    private fun switchTab(type: MenuType) {
        val fragmentManager = supportFragmentManager
        // Committing after the state is saved would throw, so the switch is dropped and currentTab
        // keeps its old value.
        if (fragmentManager.isStateSaved) return
        val transaction = fragmentManager.beginTransaction()
        if (type != currentTab) {
            // The old top is hidden only when the tab changes; choosing the current tab leaves its
            // top shown.
            topFragment()?.let(transaction::hide)
        }
        currentTab = type
        val stack = stacks.getValue(type)
        // When the saved top tag no longer resolves to a fragment, or the stack is empty, the
        // stack is cleared and a fresh root is added. For example, an empty CHATS stack becomes
        // CHATS_n.
        val top = stack.lastOrNull()?.let(fragmentManager::findFragmentByTag)
        if (top != null) {
            transaction.show(top)
        } else {
            stack.clear()
            createRootFragment(type)?.let { root -> addToStack(transaction, type, root) }
        }
        // commitNow makes the new top visible to topFragment before onTopFragmentChanged reads it.
        transaction.commitNow()
        binding.bottomNavigation.menu.findItem(type.ordinal)?.let { item ->
            if (!item.isChecked) item.isChecked = true
        }
        onTopFragmentChanged()
    }

    override fun refreshScreen() {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved) return
        val transaction = fragmentManager.beginTransaction()
        // Every tab's fragments are removed and its stack emptied. Only the current tab is rebuilt
        // here; the others get new roots when they are next selected, so a TRAININGS root follows
        // the current trainer check.
        stacks.values.forEach { stack ->
            stack.mapNotNull(fragmentManager::findFragmentByTag).forEach { transaction.remove(it) }
            stack.clear()
        }
        transaction.commitNow()
        switchTab(currentTab ?: MainActivityPresenter.DEFAULT_TAB)
    }

    // endregion

    // region fragment stack

    private fun topFragment(): Fragment? =
        currentTab?.let { stacks.getValue(it).lastOrNull() }?.let(supportFragmentManager::findFragmentByTag)

    /**
     * All tabs share R.id.fragmentContainer; which fragment is seen depends only on hide and show.
     */
    private fun addToStack(transaction: FragmentTransaction, type: MenuType, fragment: Fragment) {
        val tag = "${type.name}_${nextFragmentId++}"
        transaction.add(R.id.fragmentContainer, fragment, tag)
        stacks.getValue(type).add(tag)
    }

    /**
     * With null options the transaction keeps its default animations and reordering.
     */
    private fun FragmentTransaction.applyOptions(options: FragNavTransactionOptions?) {
        if (options != null) {
            setCustomAnimations(
                options.enterAnimation,
                options.exitAnimation,
                options.popEnterAnimation,
                options.popExitAnimation
            )
            setReorderingAllowed(options.reordering)
        }
    }

    override fun pushFragment(fragment: Fragment, options: FragNavTransactionOptions?) {
        // With no tab yet, the default tab becomes current and receives the fragment.
        val type = currentTab ?: MainActivityPresenter.DEFAULT_TAB.also { currentTab = it }
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved) return
        val transaction = fragmentManager.beginTransaction()
        transaction.applyOptions(options)
        // The previous top is hidden, not removed, so popping shows it again in its kept state.
        topFragment()?.let(transaction::hide)
        addToStack(transaction, type, fragment)
        pushing = true
        // commitNow runs the new fragment's lifecycle callbacks before returning; pushing stays
        // true meanwhile so that popFragmentsInternal can detect such a nested call.
        transaction.commitNow()
        pushing = false
        onTopFragmentChanged()
    }

    override fun popFragment(options: FragNavTransactionOptions?) {
        popFragmentsInternal(1, options)
    }

    override fun popFragments(depth: Int) {
        popFragmentsInternal(depth, null)
    }

    /**
     * The first screen of a tab is never popped.
     */
    private fun popFragmentsInternal(depth: Int, options: FragNavTransactionOptions?) {
        if (pushing) {
            // The pop is posted to the root view's queue and runs after the current commit has
            // finished.
            binding.root.post { popFragmentsInternal(depth, options) }
            return
        }
        val stack = currentTab?.let(stacks::getValue) ?: return
        // The root is never counted. Depth 5 on a stack of 3 removes 2; depth 1 on a stack of only
        // the root removes none.
        val count = minOf(depth, stack.size - 1)
        val fragmentManager = supportFragmentManager
        if (count <= 0 || fragmentManager.isStateSaved) return
        val transaction = fragmentManager.beginTransaction()
        transaction.applyOptions(options)
        repeat(count) {
            // Tags leave the end of the stack even when their fragment is no longer found.
            fragmentManager.findFragmentByTag(stack.removeAt(stack.lastIndex))?.let(transaction::remove)
        }
        // After the removals the last remaining tag is the new top.
        fragmentManager.findFragmentByTag(stack.last())?.let(transaction::show)
        transaction.commitNow()
        onTopFragmentChanged()
    }

    private fun onBack() {
        val top = topFragment()
        // The screen on top gets the first chance: a NavigationController, then a
        // BaseMaterialFragment's own back handling.
        if ((top as? NavigationController)?.onBackPressed() == true) return
        if ((top as? BaseMaterialFragment)?.isBackHandled() == true) return
        val stack = currentTab?.let(stacks::getValue)
        when {
            stack != null && stack.size > 1 -> popFragment(null)
            // Back on another tab's root goes to the default tab; only on the default tab's root
            // does the activity finish.
            currentTab != MainActivityPresenter.DEFAULT_TAB -> selectBottomNavigation(MainActivityPresenter.DEFAULT_TAB)
            else -> finish()
        }
    }

    private fun onTopFragmentChanged() {
        updateMainActionBar()
        // With no top fragment the FAB is hidden.
        topFragment()?.let(::updateFab) ?: binding.fab.hide()
    }

    // endregion

    // region toolbar and FAB

    override fun updateMainActionBar() {
        val toolbar = binding.toolbar
        val top = topFragment()
        val controller = top as? ToolBarController
        // Views added by the previous top's update are removed so they do not pile up.
        titleView?.let(toolbar::removeView)
        titleView = null
        leftActionView?.let(toolbar::removeView)
        leftActionView = null
        binding.toolbarSpinner.isVisible = false
        // Rebuilds the options menu through onCreateOptionsMenu for the new top.
        invalidateOptionsMenu()
        if (controller == null) {
            // Screens without a ToolBarController draw their own top bar.
            toolbar.isVisible = false
            return
        }
        toolbar.isVisible = true
        // A shown spinner takes precedence over a custom title view and over the plain title.
        val spinnerShown = controller.activeToolbarSpinner(binding.toolbarSpinner)
        binding.toolbarSpinner.isVisible = spinnerShown
        val customTitle = if (spinnerShown) null else controller.getTitleView(toolbar)
        if (spinnerShown) {
            toolbar.title = null
        } else if (customTitle != null) {
            toolbar.title = null
            toolbar.addView(customTitle)
            titleView = customTitle
        } else {
            toolbar.title = controller.title
        }
        // Depth 1 is the tab's root. Deeper screens show a back icon, either the controller's or
        // ic_arrow_back when it returns -1; at the root, a home icon other than -1 is shown,
        // otherwise none.
        val depth = currentTab?.let { stacks.getValue(it).size } ?: 0
        when {
            depth > 1 -> toolbar.setNavigationIcon(
                controller.getToolbarBackIconRes().takeIf { it != -1 } ?: R.drawable.ic_arrow_back
            )
            controller.getHomeIconId() != -1 -> toolbar.setNavigationIcon(controller.getHomeIconId())
            else -> toolbar.navigationIcon = null
        }
        // The screen's left action (a course's history on its dashboard) follows the navigation icon.
        leftActionView = controller.getLeftActionIconInfo()?.let { info ->
            ImageButton(this, null, android.R.attr.actionButtonStyle).apply {
                setImageResource(info.iconRes)
                contentDescription = info.text
                isEnabled = info.enabled
                setOnClickListener { controller.onLeftActionClicked() }
            }.also(toolbar::addView)
        }
        // Called last, once title, icon and left action are in place.
        controller.onToolbarReady()
    }

    /**
     * The menu of the screen on top when it is a [MenuController] with the toolbar shown; the
     * menus its fragments add follow.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu comes only from a screen that is both a ToolBarController and a MenuController,
        // because without a ToolBarController updateMainActionBar hides the toolbar.
        val menuController = topFragment()?.takeIf { it is ToolBarController } as? MenuController
        if (menuController != null) {
            menuInflater.inflate(menuController.menuResId, menu)
            menuController.onMenuInflated()
            menuController.onMenu(menu)
        }
        // super adds the menus that fragments contribute after this one.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val top = topFragment()
        // Items the top screen does not handle go on to super, which offers them to fragments.
        if (top is MenuController && top is ToolBarController && top.onOptionsItemSelected(item)) return true
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the shared FAB with the icon of [fragment] when it is a [FabButtonController] with an
     * icon; hides it otherwise.
     */
    fun updateFab(fragment: Fragment) {
        val fab = binding.fab
        val controller = fragment as? FabButtonController
        // -1 means the screen has no FAB.
        val iconRes = controller?.getFabIconRes() ?: -1
        if (controller == null || iconRes == -1) {
            // The listener is cleared so a hidden FAB does not keep calling the previous
            // controller.
            fab.setOnClickListener(null)
            fab.hide()
        } else {
            fab.setImageResource(iconRes)
            fab.setOnClickListener { controller.onFabClicked() }
            fab.show()
        }
    }

    // endregion

    override fun showLoginDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.login_dialog_message)
            .setPositiveButton(R.string.login_dialog_login) { _, _ ->
                IntentHelper.openLoginActivityAsRoot(this)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Both invoice callbacks show the same message.
     */
    fun onInvoiceCreated() {
        Toast.makeText(this, R.string.invoice_issued, Toast.LENGTH_SHORT).show()
    }

    fun onInvoiceAdded() {
        Toast.makeText(this, R.string.invoice_issued, Toast.LENGTH_SHORT).show()
    }

    // region screens opened from outside (notifications, links)

    override fun openTrainingCourse(courseId: Long) {
        selectBottomNavigation(MenuType.TRAININGS)
        // The course screen is pushed on top of whatever the trainings tab already holds.
        pushFragment(TrainingFragment.newInstance(courseId), null)
    }

    /** The active course's screen; the day itself opens from its list once the day screen is in. */
    override fun openTrainingDay(dayId: Long) {
        selectBottomNavigation(MenuType.TRAININGS)
        // TrainingFragment is pushed only when it is not already on top, so repeated calls do not
        // stack duplicates.
        if (topFragment() !is TrainingFragment) pushFragment(TrainingFragment.newInstance(), null)
        Timber.w("Training day screen is not available: day %d", dayId)
    }

    override fun openTrainingDay(dayId: Long, courseId: Long) {
        openTrainingCourse(courseId)
        // The day's exercises go on top of the course screen that openTrainingCourse pushed.
        pushFragment(DayExercisesFragment.newInstance(dayId, courseId), null)
    }

    override fun openTrainingDayExercise(exerciseId: Long, courseId: Long) {
        // Only the course is opened; the exercise id is logged.
        openTrainingCourse(courseId)
        Timber.w("Training exercise screen is not available: exercise %d", exerciseId)
    }

    /** An issued invoice shows with its course in my programs, the trainings tab. */
    override fun openOrder(orderId: Long) {
        // Only the tab is selected; orderId is not read.
        selectBottomNavigation(MenuType.TRAININGS)
    }

    /** A commented post, or the feed's "New comments" when several posts have new ones (-1). */
    override fun openPost(postId: Long) {
        selectBottomNavigation(MenuType.FEED)
        pushFragment(if (postId == -1L) FeedSelectorFragment.newInstance(FeedType.NEW_COMMENTS) else PostFragment.newInstance(postId, false, 0), null)
    }

    override fun openScreenFromTrainingTimerData(exerciseTimerData: ExerciseTimerData) {
        // Only the day id of the timer data is used.
        openTrainingDay(exerciseTimerData.dayId)
    }

    // endregion

    companion object {

        /**
         * KEY_STACK is a prefix: the tab name is appended to it, giving one key per tab.
         */
        private const val KEY_STACK = "main_stack_"

        private const val KEY_CURRENT_TAB = "main_current_tab"

        private const val KEY_NEXT_FRAGMENT_ID = "main_next_fragment_id"
    }
}
