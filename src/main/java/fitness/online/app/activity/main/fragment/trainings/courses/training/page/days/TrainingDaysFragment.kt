/*
 * Lists a course's training days in a recycler view, with a progress bar and an empty view, and
 * opens a day's exercises when the presenter allows it. The presenter is built in onCreate from
 * the course id, trainer and editable flags plus the injected services, and it drives the screen.
 * It replaces the list through dataReplace, swaps single rows with updateItem, scrolls to or
 * highlights days, and shows locks, messages and invoice details. A tap on a row only reports the
 * day id back to the presenter. The presenter then decides whether to open the day, explain its
 * lock or open a trainer's details.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingDaysUnlockTimer
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayAccessInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.TrainingDayDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.trainingDayDelegate
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.activity.zenviLio.InvoiceInfoBottomSheetFactory
import fitness.online.app.activity.zenviLio.MyTrainingCoursesUiMapper
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.getString
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.databinding.FragmentTrainingDaysBinding
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar
import javax.inject.Inject

/**
 * The course's training days, each with its progress and lock; a tap opens the day.
 */
@AndroidEntryPoint
class TrainingDaysFragment : Hilt_TrainingDaysFragment<FragmentTrainingDaysBinding, TrainingDaysFragmentPresenter>(),
    TrainingDaysFragmentContract.View {

    /**
     * All injected services but coursesUiMapper are only handed on to the presenter in onCreate;
     * coursesUiMapper formats the invoice sheet.
     */
    @Inject
    lateinit var trainingDaysRepository: TrainingDaysRepository

    @Inject
    lateinit var trainingCoursesRepository: TrainingCoursesRepository

    @Inject
    lateinit var accessInteractor: TrainingDayAccessInteractor

    @Inject
    lateinit var uiMapper: TrainingDaysUiMapper

    @Inject
    lateinit var unlockTimer: TrainingDaysUnlockTimer

    @Inject
    lateinit var subscriptionHelper: SubscriptionHelperFacade

    @Inject
    lateinit var workoutSessionTimerFacade: WorkoutSessionTimerFacade

    @Inject
    lateinit var coursesUiMapper: MyTrainingCoursesUiMapper

    /**
     * The adapter and progress bar live only as long as the view: they are made in onViewCreated
     * and cleared in onDestroyView.
     */
    private var adapter: AdapterWithDiff? = null
    private var stackProgressBar: StackProgressBar? = null
    private var editMode = false

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * This is null when the fragment has no view, so callers never reach the binding between
     * views.
     */
    override val rv: RecyclerView?
        get() = view?.let { binding.recyclerView }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTrainingDaysBinding =
        FragmentTrainingDaysBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        presenter = TrainingDaysFragmentPresenter(
            args.getLong(ARG_COURSE_ID),
            args.getBoolean(ARG_IS_TRAINER),
            args.getBoolean(ARG_COURSE_EDITABLE),
            trainingDaysRepository,
            trainingCoursesRepository,
            accessInteractor,
            uiMapper,
            unlockTimer,
            subscriptionHelper,
            workoutSessionTimerFacade,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stackProgressBar = StackProgressBar(binding.daysProgress, binding.daysProgress)
        createAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, a replaced list is drawn at once, without change animations.
        binding.recyclerView.itemAnimator = null
        super.onViewCreated(view, savedInstanceState)
    }

    private fun createAdapter() {
        // Only tapping is wired; drag, delete and the drag button are off, so the list cannot be
        // reordered or edited here.
        val adapter = AdapterWithDiff(
            arrayOf(
                trainingDayDelegate(
                    colorProvider = { ContextCompat.getColor(requireContext(), it) },
                    dragCallback = null,
                    onItemClicked = { item: TrainingDayDelegateItem -> presenter.onDayClicked(item.dayId) },
                    onDeleteClicked = null,
                    onDragClicked = null,
                    showDragButton = false,
                )
            )
        )
        this.adapter = adapter
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // The recycler drops the adapter before the view goes. The fields are cleared so later
        // presenter calls find no adapter or bar.
        binding.recyclerView.adapter = null
        adapter = null
        stackProgressBar = null
        super.onDestroyView()
    }

    /**
     * Asking for progress with no view throws, while hiding an entry with no view does nothing.
     */
    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    override fun hideProgressBar() {
        // Unlike the entry form, this hides the progress view itself, whatever entries are still
        // shown.
        binding.daysProgress.isVisible = false
    }

    override fun onDaySelected(dayId: Long?, courseId: Long) = openDayExercises(dayId, courseId)

    /**
     * A trainer's day details open the same exercises screen, with this presenter's course id.
     */
    override fun openDayDetails(dayId: Long) = openDayExercises(dayId, presenter.courseId)

    private fun openDayExercises(dayId: Long?, courseId: Long) {
        pushFragment(DayExercisesFragment.newInstance(dayId, courseId))
    }

    override fun setEditMode(isEditMode: Boolean) {
        editMode = isEditMode
    }

    override fun showDayLocked(dayId: Long) = scrollToDay(dayId)

    /**
     * The bottom sheet shows the invoice with the course, the trainer's name and the price as
     * formatted by coursesUiMapper.
     */
    override fun openOrderInfo(invoice: ServiceInvoice, course: TrainingCourse, trainer: UserCore) {
        BottomSheetHelper.show(
            requireContext(),
            InvoiceInfoBottomSheetFactory(course, invoice, coursesUiMapper.mapUserName(trainer), coursesUiMapper.mapInvoicePrice(invoice)),
            invoice.serviceName,
            true
        )
    }

    override fun showMessage(message: TextUi) {
        // The message is resolved to text through the context, and the dialog has no title.
        DialogHelper.showDialog(requireActivity(), null, requireContext().getString(message).toString())
    }

    override fun showEmptyState() {
        // The next dataReplace with items hides the empty view again.
        binding.emptyView.isVisible = true
    }

    override fun finishRefresh() = setRefreshing(false)

    override fun dataReplace(items: List<AdapterDelegateItem>, scrollToPosition: Int?) {
        // The empty view follows each new list, so a list that gains items hides it.
        binding.emptyView.isVisible = items.isEmpty()
        adapter?.items = items
        scrollToPosition?.let { binding.recyclerView.scrollToPosition(it) }
    }

    override fun scrollToDay(selectedDayId: Long) {
        // Items are matched by id; an id not in the list gives -1 and no scroll.
        val position = adapter?.items.orEmpty().indexOfFirst { it.id == selectedDayId }
        if (position >= 0) binding.recyclerView.scrollToPosition(position)
    }

    override fun updateItem(item: AdapterDelegateItem) {
        val adapter = adapter ?: return
        // The whole list is replaced, with only the row of the same id swapped; an unknown id
        // leaves every row as it was.
        adapter.items = adapter.items.orEmpty().map { if (it.id == item.id) item else it }
    }

    override fun highlightDay(selectedDayId: Long, appliedCourseId: Long) {
        // Highlighting only scrolls to the day, and only when the session's course is the one
        // shown here.
        if (appliedCourseId == presenter.courseId) scrollToDay(selectedDayId)
    }

    companion object {
        private const val ARG_COURSE_ID = "course_id"
        private const val ARG_IS_TRAINER = "is_trainer"
        private const val ARG_COURSE_EDITABLE = "course_editable"

        /**
         * All three values go into the arguments and are read back in onCreate.
         */
        fun newInstance(courseId: Long, isActiveUserTrainer: Boolean, isCourseEditable: Boolean): Fragment =
            TrainingDaysFragment().withArgs(
                ARG_COURSE_ID to courseId,
                ARG_IS_TRAINER to isActiveUserTrainer,
                ARG_COURSE_EDITABLE to isCourseEditable,
            )
    }
}
