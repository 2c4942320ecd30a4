package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.trainings.courses.ActiveCourseInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.CoursesByTrainerInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment
import fitness.online.app.activity.subscription.fragment.delegates.subscribeItemDelegate
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.databinding.FragmentTrainingSportFoodBinding
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsFragment
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.TrainingSportFoodDelegateItem
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.trainingSportFoodDelegate
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.MenuController
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemDelegateDividerDecoration
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.BottomSheetListener
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.args
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.requireLong
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.view.fab.FabButtonController
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment for a course's sport-food list. The presenter built in onCreate makes the loading and
 * permission decisions and reaches back through the View contract methods here. This class owns
 * the list adapter, the progress stack, the FAB and the options menu.
 */
@AndroidEntryPoint
class TrainingSportFoodFragment : Hilt_TrainingSportFoodFragment<FragmentTrainingSportFoodBinding, TrainingSportFoodFragmentPresenter>(), TrainingSportFoodFragmentContract.View, FabButtonController, MenuController {

    /**
     * Hilt fills these before onCreate runs, and onCreate passes most of them straight into the
     * presenter.
     */
    @Inject
    lateinit var courseSportFoodRepository: CourseSportFoodRepository
    @Inject
    lateinit var resourcesFacade: ResourcesFacade
    @Inject
    lateinit var activeCourseRepository: ActiveCourseRepository
    @Inject
    lateinit var activeCourseInteractor: ActiveCourseInteractor
    @Inject
    lateinit var subscriptionHelperFacade: SubscriptionHelperFacade
    @Inject
    lateinit var handbookRepository: HandbookRepository
    @Inject
    lateinit var coursesByTrainerInteractor: CoursesByTrainerInteractor

    /**
     * Both flags come from the arguments set in newInstance; a missing key gives false for the
     * trainer flag and true for editable.
     */
    private val isActiveUserTrainer: Boolean by args(ARG_IS_TRAINER, false)
    private val isCourseEditable: Boolean by args(ARG_COURSE_EDITABLE, true)

    /**
     * Both are assigned in onViewCreated and bound to the view lifecycle, so methods that read
     * them rely on a view having been created.
     */
    private var adapter: AdapterWithDiff by viewLifecycle(null)
    private var stackProgressBar: StackProgressBar by viewLifecycle(null)

    override val title: String
        get() = getString(R.string.ttl_sport_food)

    /**
     * The edit-prices menu appears only when no subscription is required, the user is the trainer
     * and the course is editable. Any one failing gives the plain courses menu. For example, a
     * trainer on an editable course who still needs a subscription gets R.menu.courses. The
     * presenter's answer can change, which is why updateMenu invalidates the menu again.
     */
    override val menuResId: Int get() {
        return if (presenter.isSubscriptionRequired()
            // show edit menu only for trainers
            || !isActiveUserTrainer
            || !isCourseEditable
        ) R.menu.courses
        else R.menu.edit_trainer_prices
    }

    /**
     * -1 stands for no icon here.
     */
    override fun getFabIconRes(): Int {
        return if (presenter.isEditAllowed()) R.drawable.ic_add_24
        else -1
    }

    override fun onFabClicked() {
        // The permission is checked again at tap time, so a FAB tap while editing is not allowed
        // does nothing.
        if (presenter.isEditAllowed()) {
            presenter.runOnView { presenter.onAddSportFood() }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTrainingSportFoodBinding =
        FragmentTrainingSportFoodBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The course id argument is mandatory. The presenter is created here, before any view
        // exists, so menuResId and getFabIconRes can query it. It gets the editable flag but not
        // the trainer flag, which only menuResId uses.
        val courseId = requireArguments().requireLong(ARG_COURSE_ID)
        presenter = TrainingSportFoodFragmentPresenter(
            resourcesFacade,
            courseId,
            subscriptionHelperFacade,
            handbookRepository,
            activeCourseRepository,
            coursesByTrainerInteractor,
            courseSportFoodRepository,
            isCourseEditable
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fill adapter
        adapter = AdapterWithDiff(arrayOf(
            subscribeItemDelegate(::openSubscriptionScreen),
            trainingSportFoodDelegate(
                ::openSportFood,
                ::showBottomSheet,
            ),
            emptyDataItemDelegate(),
        ))
        stackProgressBar = binding.run { StackProgressBar(progress.progressBar, progressOverlay) }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TrainingSportFoodFragment.adapter
            // With no item animator, lists applied through setItems change without animation.
            itemAnimator = null
            // Spacing comes from list_item_vertical_divider wrapped in SameTypeItemsOffset, and
            // the decoration consults the adapter to decide where it applies.
            addItemDecoration(
                UniversalItemDelegateDividerDecoration(
                    this@TrainingSportFoodFragment.adapter,
                    listOf(
                        SameTypeItemsOffset(
                            resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)
                        )
                    )
                )
            )
        }
        // A pull-to-refresh asks the presenter to reload, and setProgressVisible later stops the
        // spinner.
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        // The menu depends on presenter state, so it is rebuilt once the view exists.
        invalidateOptionsMenu()
    }

    private fun openSubscriptionScreen() {
        IntentHelper.openSubscriptionActivity(requireActivity(), "S Sport Nutrition", true)
    }

    override fun openSportFood(sportFood: TrainingSportFoodDelegateItem) {
        // Details are opened by the handbook entry's id, not by the course sport-food object, with
        // false as the second flag.
        pushFragment(
            HandbookSportFoodDetailsFragment.newInstance(
                sportFood.handbook.id,
                false
            )
        )
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry {
        return stackProgressBar.show(blockTouch)
    }

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar.hide(entry)
    }

    /**
     * Whatever bShow is, this only ends the swipe-to-refresh spinner. Blocking progress goes
     * through showProgressBar and hideProgressBar, which pair up by the returned entry.
     */
    override fun setProgressVisible(bShow: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun dataReplace(items: List<AdapterDelegateItem>) {
        // The new list is applied in a coroutine that waits for RESUMED. A list sent while the
        // page is off screen is therefore applied when it resumes, and lifecycleScope drops it if
        // the fragment is destroyed first.
        lifecycleScope.launch {
            withStateAtLeast(Lifecycle.State.RESUMED) {
                adapter.setItems(items)
            }
        }
    }

    override fun showEmptyState() {
        // The empty state is just a one-item list, so it waits for RESUMED in the same way.
        dataReplace(listOf(EmptyDataDelegateItem(R.string.empty_sport_food_list, null, R.drawable.ic_bg_sport_food)))
    }

    override fun updateList() {
        // This rebinds every row without diffing, for changes made to items already in the
        // adapter.
        adapter.notifyDataSetChanged()
    }

    override fun updateMenu() {
        invalidateOptionsMenu()
        // Whether the course may be edited is known only now, and with it the add button.
        if (isResumed) (activity as? MainActivity)?.updateFab(this)
    }

    /** A page shows the host's shared FAB (add a sport food) while it is the page on screen. */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.updateFab(this)
    }

    /**
     * The View contract's empty callback needs no action here; showEmptyState is what renders an
     * empty list.
     */
    override fun onEmpty() {
        // nothing to do
    }

    override fun removeSportFoodById(sportFoodId: Long) {
        // Nothing is deleted here. Instead, the selection screen opens with a CourseSportFood
        // built from the id alone.
        pushFragment(
            SelectCourseHandbookItemFragment.newInstance(
                CourseHandbookItem.CourseSportFood.newInstance(sportFoodId)
            )
        )
    }

    override fun editSportFood(sportFood: TrainingSportFoodDelegateItem) {
        // Editing opens the same selection screen, seeded with the current course item and its
        // handbook category, so that screen starts in that category.
        pushFragment(
            SelectCourseHandbookItemFragment.newInstance(
                sportFood.sportFood,
                sportFood.handbook.categoryId
            )
        )
    }

    override fun showBottomSheet(sportFood: TrainingSportFoodDelegateItem) {
        // context menu actions
        val bottomSheetList = listOf(
            BottomSheetItem(R.string.edit, null, null, R.drawable.ic_bottom_edit, 0, 60, false),
            BottomSheetItem(R.string.delete, null, null, R.drawable.ic_bottom_delete, 0, 60, false),
        )
        BottomSheetHelper.showBottomSheet(requireActivity(), bottomSheetList, object : BottomSheetListener {
            override fun select(bottomSheetItem: BottomSheetItem, position: Int) {
                when (position) {
                    // Both actions go back to the presenter rather than acting directly, so its
                    // permission and state rules apply.
                    0 -> presenter.onEdit(sportFood)
                    1 -> presenter.onDelete(sportFood)
                }
            }
        })
    }

    override fun askToDelete(sportFood: TrainingSportFoodDelegateItem) {
        // The presenter hears of the delete only on the positive button; the negative action is an
        // empty lambda.
        DialogHelper.showDialog(
            requireActivity(),
            getString(R.string.attention),
            getString(R.string.alert_delete_sport_food),
            { presenter.onDeleteConfirmed(sportFood) },
            { }
        )
    }

    /**
     * The argument keys are private, so newInstance is the only way to supply the course id and
     * flags that onCreate and the args delegates read.
     */
    companion object {

        private const val ARG_COURSE_ID = "course_id"
        private const val ARG_IS_TRAINER = "is_trainer"
        private const val ARG_COURSE_EDITABLE = "course_editable"

        fun newInstance(
            courseId: Long,
            isActiveUserTrainer: Boolean,
            isCourseEditable: Boolean,
        ): Fragment {
            // The course id is required by onCreate; the two flags override the defaults declared
            // on the args properties.
            return TrainingSportFoodFragment().withArgs(
                ARG_COURSE_ID to courseId,
                ARG_IS_TRAINER to isActiveUserTrainer,
                ARG_COURSE_EDITABLE to isCourseEditable
            )
        }
    }
}
