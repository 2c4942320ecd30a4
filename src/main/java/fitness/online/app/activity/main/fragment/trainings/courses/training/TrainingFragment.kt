/*
 * Hosts a pager with the course's pages, rebuilt each time TrainingFragmentPresenter sends a
 * course to setTrainingCourse, and switches between loading, error and content as the presenter
 * asks. The toolbar menu, left action and shared FAB are not its own: each call asks the page on
 * screen, found in childFragmentManager by its "f" plus item id tag, and falls back to empty
 * values. Page changes and child resumes push these updates to the host activity. Without a course
 * id argument the presenter shows the user's active course.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment
import fitness.online.app.activity.zenviLio.InvoiceInfoBottomSheetFactory
import fitness.online.app.activity.zenviLio.MyTrainingCoursesUiMapper
import fitness.online.app.activity.main.fragment.pay.PayFragment
import fitness.online.app.chat.ui.messages.ChatMessagesFragment
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.databinding.FragmentTrainingBinding
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.mvp.ActionBarMenuInfo
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.user.UserNameFormatter
import fitness.online.app.view.fab.FabButtonController
import fitness.online.app.viewpager.BaseFragmentAdapter
import javax.inject.Inject

/**
 * The course screen: one tab a page of the course (dashboard, training days, progress, diet,
 * sport food, pharmacy), as [TrainingFragmentViewPagerFragmentsFactory] lays them out.
 */
@AndroidEntryPoint
class TrainingFragment : Hilt_TrainingFragment<FragmentTrainingBinding, TrainingFragmentPresenter>(),
    TrainingFragmentContract.View,
    ToolBarController,
    MenuController,
    FabButtonController {

    /**
     * Filled by Hilt; onCreate hands all but coursesUiMapper to the presenter, and coursesUiMapper
     * only formats the invoice bottom sheet.
     */
    @Inject
    lateinit var activeCourseRepository: ActiveCourseRepository

    @Inject
    lateinit var coursesRepository: TrainingCoursesRepository

    @Inject
    lateinit var activeUserRepository: ActiveUserRepository

    @Inject
    lateinit var usersRepository: UsersRepository

    @Inject
    lateinit var userNameFormatter: UserNameFormatter

    @Inject
    lateinit var coursesUiMapper: MyTrainingCoursesUiMapper

    /**
     * Null until the presenter calls setActionBarTitle; title returns it as is.
     */
    private var toolbarTitle: String? = null

    /**
     * Kept so the old mediator can be detached before a new adapter is set, when the course is
     * cleared, and when the view is destroyed.
     */
    private var tabsMediator: TabLayoutMediator? = null

    /** The host's shared FAB follows the page on screen (a page without one hides it). */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        // Runs on every page change, so the host's FAB matches the page that is now shown.
        override fun onPageSelected(position: Int) {
            // There is no adapter once the course has been cleared, and then the FAB is left as it
            // is.
            val adapter = binding.viewPager.adapter ?: return
            // A page that has not been added yet falls back to this fragment; its getFabIconRes
            // then asks currentPage and gives -1 when nothing answers.
            val page = childFragmentManager.findFragmentByTag("f" + adapter.getItemId(position)) ?: this@TrainingFragment
            (activity as? MainActivity)?.updateFab(page)
        }
    }

    /** The page on screen; its menu (the dashboard's Edit, the diet's items) is the toolbar's. */
    private val currentPage: Fragment?
        get() = view?.let { binding.viewPager.adapter }?.let { childFragmentManager.findFragmentByTag("f" + it.getItemId(binding.viewPager.currentItem)) }

    /**
     * A page that has no menu of its own gives the toolbar R.menu.empty_menu.
     */
    override val menuResId: Int
        get() = (currentPage as? MenuController)?.menuResId ?: R.menu.empty_menu

    override fun onMenuInflated() { (currentPage as? MenuController)?.onMenuInflated() }

    override fun onMenu(menu: Menu) { (currentPage as? MenuController)?.onMenu(menu) }

    override fun refreshMenu() { (currentPage as? MenuController)?.refreshMenu() }

    /** The page's add button, shown again when this screen comes back on top. */
    override fun getFabIconRes(): Int = (currentPage as? FabButtonController)?.getFabIconRes() ?: -1

    override fun onFabClicked() { (currentPage as? FabButtonController)?.onFabClicked() }

    /**
     * The page on screen handles the item first, and this fragment's super only sees items the
     * page did not consume.
     */
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        currentPage?.onOptionsItemSelected(item) == true || super.onOptionsItemSelected(item)

    /** The dashboard's history action, in the toolbar while the dashboard is on screen. */
    override fun getLeftActionIconInfo(): ActionBarMenuInfo? = (currentPage as? TrainingDashboardFragmentV2)?.getLeftActionIconInfo()

    /**
     * Only the dashboard page has a left action; on any other page the click does nothing.
     */
    override fun onLeftActionClicked() { (currentPage as? TrainingDashboardFragmentV2)?.onHistoryClicked() }

    override val title: String?
        get() = toolbarTitle

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTrainingBinding =
        FragmentTrainingBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or the -1 default both give null, which the presenter reads as "the
        // active course". For example, newInstance() has no arguments and gives null, while
        // newInstance(42) gives 42.
        val courseId = arguments?.getLong(ARG_COURSE_ID, NO_COURSE)?.takeIf { it != NO_COURSE }
        presenter = TrainingFragmentPresenter(courseId, activeCourseRepository, coursesRepository, activeUserRepository, usersRepository, userNameFormatter)
        // The page coming on screen brings its menu and toolbar action.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The false flag limits this to direct children, which are the pager's pages, so each
            // page that resumes refreshes the main action bar with its own menu and action.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = updateMainActionBar()
        }, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Retry reloads the course from the server through refreshCourse, not from the local
        // store.
        binding.btnRetry.setOnClickListener { presenter.refreshCourse() }
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The mediator, page callback and adapter are released while binding is still usable, before
     * super tears the view down.
     */
    override fun onDestroyView() {
        tabsMediator?.detach()
        tabsMediator = null
        binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun setTrainingCourse(activeCourse: TrainingCourse?, isActiveUserTrainer: Boolean, canEditCourse: Boolean) {
        // The previous mediator is detached before its pager gets new pages; a null course clears
        // the pager instead.
        tabsMediator?.detach()
        if (activeCourse == null) {
            clearDaysList()
            return
        }
        // The pages depend on the user's role and editing rights, so they are rebuilt for each
        // course sent.
        val pages = TrainingFragmentViewPagerFragmentsFactory().getViewPagerFragments(isActiveUserTrainer, activeCourse, canEditCourse)
        binding.viewPager.adapter = BaseFragmentAdapter(this, pages)
        // With a single page the tabs tell nothing and are hidden.
        binding.tabLayout.isVisible = pages.size > 1
        // Tab texts come from TrainingPageTab by page id; a page id with no matching tab leaves
        // its tab without text.
        tabsMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            TrainingPageTab.byFragmentId(pages[position].pageId)?.let { tab.setText(it.titleRes) }
        }.also { it.attach() }
    }

    override fun scrollToDay(requestDayId: Long, watchDayId: Long) {
        val adapter = binding.viewPager.adapter as? BaseFragmentAdapter ?: return
        // Looks for the page whose item id is TRAININGS.fragmentId (1). If the factory did not add
        // that page, nothing happens.
        val position = (0 until adapter.itemCount).firstOrNull { adapter.getItemId(it) == TrainingPageTab.TRAININGS.fragmentId } ?: return
        binding.viewPager.currentItem = position
        // If the days page has not been created yet, only the tab changes and no scroll takes
        // place.
        childFragmentManager.fragments.filterIsInstance<TrainingDaysFragment>().firstOrNull()?.scrollToDay(requestDayId)
    }

    override fun setActionBarTitle(title: String) {
        toolbarTitle = title
        updateMainActionBar()
    }

    /**
     * Only the error and the spinner are changed here; content stays as the caller left it, and
     * the presenter hides it first.
     */
    override fun showCourseLoading(courseId: Long) {
        binding.errorGroup.isVisible = false
        binding.courseProgress.isVisible = true
    }

    override fun showCourseError() {
        binding.courseProgress.isVisible = false
        binding.content.isVisible = false
        binding.errorGroup.isVisible = true
    }

    override fun showContent() {
        binding.courseProgress.isVisible = false
        binding.errorGroup.isVisible = false
        binding.content.isVisible = true
    }

    override fun hideContent() {
        binding.content.isVisible = false
    }

    /**
     * False while no course is loaded or when the loaded course is not the repository's current
     * one.
     */
    override fun isCourseActive(): Boolean =
        presenter.course?.id?.let { it == activeCourseRepository.getCurrentCourseId() } == true

    /** The course changed on the server (paid, renamed, reset): it is shown again as it is now. */
    override fun onCourseUpdated() {
        presenter.refreshCourse()
    }

    override fun openMessagesFragment(userId: Long, message: String?) =
        pushFragment(ChatMessagesFragment.newInstance(userId, message))

    override fun openOrderInfo(invoice: ServiceInvoice, course: TrainingCourse, trainer: UserCore) {
        BottomSheetHelper.show(
            requireContext(),
            InvoiceInfoBottomSheetFactory(course, invoice, coursesUiMapper.mapUserName(trainer), coursesUiMapper.mapInvoicePrice(invoice)),
            invoice.serviceName,
            true
        )
    }

    override fun orderChanged(courseId: Long, invoice: ServiceInvoice) {
        // This only puts the screen into its loading state; it does not start a reload itself.
        hideContent()
        showCourseLoading(courseId)
    }

    /**
     * This fragment is passed to PayFragment along with the course and invoice ids.
     */
    override fun openPay(courseId: Long, invoiceId: Long) =
        pushFragment(PayFragment.newInstance(courseId, invoiceId, this))

    override fun clearDaysList() {
        // Unlike setTrainingCourse, this also drops the mediator and adapter, so the pager and
        // tabs are left empty.
        tabsMediator?.detach()
        tabsMediator = null
        binding.viewPager.adapter = null
    }

    companion object {
        private const val ARG_COURSE_ID = "course_id"
        /**
         * Stands for "no course given"; it is only compared against the stored argument and never
         * used as an id.
         */
        private const val NO_COURSE = -1L

        /** The user's active course. */
        fun newInstance(): Fragment = TrainingFragment()

        /** The course [courseId] (a trainer opening a client's course). */
        fun newInstance(courseId: Long): Fragment = TrainingFragment().withArgs(ARG_COURSE_ID to courseId)
    }
}
