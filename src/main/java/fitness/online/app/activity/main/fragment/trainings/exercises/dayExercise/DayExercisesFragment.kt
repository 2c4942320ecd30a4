/*
 * Shows a training day's exercises and hosts the day editor. The arguments carry the course id, an
 * optional day id and, when the course editor opens the screen, a request key. onCreate looks up
 * that request in the activity-scoped DayEditorSharedViewModel and builds the presenter with a
 * strategy the injected factory picks for it. The view forwards title edits, taps on add and save,
 * and row taps to the presenter. The presenter calls back to fill the list, enter edit mode, open
 * other screens or finish editing, which publishes the result for the request before the fragment
 * pops itself.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.DayEditResult
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.DayEditorSharedViewModel
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.OpenDayEditorRequest
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.RecommendFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.recycler.item.trainings.DayHeaderItem
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.databinding.FragmentDayExercisesBinding
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import javax.inject.Inject

/**
 * A training day of a course: its exercises in their order, titled by the day. A new day, or a
 * day opened by the course editor, is edited here: its title, its exercises picked from the
 * handbook and their recommendations, then saved.
 */
@AndroidEntryPoint
class DayExercisesFragment : Hilt_DayExercisesFragment<FragmentDayExercisesBinding, DayExercisesFragmentPresenter>(),
    DayExercisesFragmentContract.View, ToolBarController {

    @Inject
    lateinit var interactor: DayExercisesInteractor

    @Inject
    lateinit var trainingDaysRepository: TrainingDaysRepository

    @Inject
    lateinit var trainingDayExercisesRepository: TrainingDayExercisesRepository

    @Inject
    lateinit var handbookRepository: HandbookRepository

    @Inject
    lateinit var trainingCoursesRepository: TrainingCoursesRepository

    @Inject
    lateinit var strategyFactory: DayExercisesStrategyFactory

    @Inject
    lateinit var uiMapper: DayExercisesUiMapper

    /** The course editor's session, shared with the screen that opened this one. */
    private val daySharedViewModel by activityViewModels<DayEditorSharedViewModel>()

    /**
     * Set only by newInstance(request). When it is null, the course editor did not open this
     * screen and finishEditing publishes nothing.
     */
    private val requestKey: String?
        get() = arguments?.getString(ARG_REQUEST_KEY)

    /**
     * Set by updateToolbar or showEditMode and read by title. It is also passed as the day title
     * when an exercise history opens, and stays null until one of those runs.
     */
    private var toolbarTitle: String? = null
    /**
     * The adapter is created with the fragment, not with the view, so the same instance is
     * reattached when the view is recreated. It only passes the tapped row's position to the
     * presenter.
     */
    private val adapter = ExercisesAdapter { position -> presenter.onExerciseClicked(position) }

    override val title: String?
        get() = toolbarTitle

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override val rv: RecyclerView?
        get() = view?.let { binding.recyclerView }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDayExercisesBinding =
        FragmentDayExercisesBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Without a request key, request is null, and both the strategy factory and the presenter
        // receive null.
        val request = requestKey?.let { daySharedViewModel.getRequest(it) }
        presenter = DayExercisesFragmentPresenter(
            args.getLong(ARG_DAY_ID).takeIf { args.containsKey(ARG_DAY_ID) },
            args.getLong(ARG_COURSE_ID),
            interactor,
            trainingDaysRepository,
            trainingDayExercisesRepository,
            handbookRepository,
            strategyFactory.create(request),
            request,
            uiMapper,
            trainingCoursesRepository,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A null editable is reported as an empty title.
        binding.etDayTitle.doAfterTextChanged { presenter.onTitleChanged(it?.toString().orEmpty()) }
        binding.btnAddExercise.setOnClickListener { presenter.onAddExerciseClicked() }
        // Save sends the field's current text rather than the last title reported through
        // onTitleChanged.
        binding.btnSave.setOnClickListener { presenter.onSaveClicked(binding.etDayTitle.text.toString()) }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun dataReplace(items: List<String>) {
        adapter.items = items
        // Every row is redrawn, because this adapter does no diffing.
        adapter.notifyDataSetChanged()
    }

    override fun updateToolbar(title: String) {
        toolbarTitle = title
        updateMainActionBar()
    }

    override fun showEmptyView() {
        binding.emptyView.isVisible = true
    }

    override fun hideEmptyView() {
        binding.emptyView.isVisible = false
    }

    override fun showLoading(loading: Boolean) {
        binding.progress.isVisible = loading
    }

    override fun openExerciseHistory(dayExerciseIds: LongArray, position: Int, courseId: Long, dayId: Long) {
        pushFragment(ExerciseHistoryPagerFragment.newInstance(dayExerciseIds, position, courseId, dayId, toolbarTitle))
    }

    override fun showEditMode(header: DayHeaderItem) {
        val data = header.data
        toolbarTitle = getString(R.string.lbl_day_format, data.dayIndex)
        updateMainActionBar()
        binding.dayHeader.isVisible = true
        binding.editButtons.isVisible = true
        // Joins the day label and the estimated time with a dot and drops a null part. For
        // example, a day with no estimated time shows only the label.
        binding.tvDayInfo.text = listOfNotNull(toolbarTitle, data.estimatedTime).joinToString(" · ")
        // Without this check, setText would fire doAfterTextChanged on every showEditMode, report
        // the title back to the presenter and move the cursor while the user types.
        if (binding.etDayTitle.text.toString() != data.title) binding.etDayTitle.setText(data.title)
    }

    override fun openExercise(categoryId: Long) {
        pushFragment(HandbookExerciseListFragment.newInstance(categoryId, null, true))
    }

    override fun finishEditing(day: TrainingDayWithExercises) {
        // The course editor's request gets its result: a new day or the edited one.
        requestKey?.let { key ->
            daySharedViewModel.publishResult(key) {
                // A screen opened without a day id yields Created, and any other yields Edited.
                // publishResult supplies the lambda's argument.
                if (presenter.dayId == null) DayEditResult.Created(it, day) else DayEditResult.Edited(it, day)
            }
            // The fragment result carries only the request key. The day itself was published under
            // that key in the shared view model.
            parentFragmentManager.setFragmentResult(REQUEST_KEY_EDITOR, bundleOf(BUNDLE_REQUEST_ID to key))
        }
        // The screen pops whether or not a request key exists.
        popFragment()
    }

    override fun openRecommendFragment(position: Int, dayId: Long, type: HandbookExerciseType) {
        pushFragment(RecommendFragment.newInstance(position, dayId, type))
    }

    private class ExercisesAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<String> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]
            // The position is read at tap time, so a row that has moved reports its current
            // position rather than the one it was bound at.
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    companion object {
        private const val ARG_DAY_ID = "day_id"
        private const val ARG_COURSE_ID = "course_id"
        private const val ARG_REQUEST_KEY = "request_key"
        private const val REQUEST_KEY_EDITOR = "result_key_day_editor"
        private const val BUNDLE_REQUEST_ID = "bundle_request_id"

        fun newInstance(dayId: Long?, courseId: Long): DayExercisesFragment =
            DayExercisesFragment().withArgs(ARG_COURSE_ID to courseId).apply {
                // The key is put only for a non-null id, so onCreate sees no key and treats the
                // day as new.
                if (dayId != null) requireArguments().putLong(ARG_DAY_ID, dayId)
            }

        /** The course editor's day ([OpenDayEditorRequest.initialDayWithExercises], none for a new day), edited for its request. */
        fun newInstance(request: OpenDayEditorRequest): DayExercisesFragment =
            newInstance(request.initialDayWithExercises?.day?.id, request.courseId).apply {
                // Added on top of the course and day arguments, so the screen shows the request's
                // day and reports back under its key.
                requireArguments().putString(ARG_REQUEST_KEY, request.requestKey)
            }
    }
}
