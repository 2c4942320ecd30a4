package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment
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
 * A training day of a course: its exercises in their order, titled by the day.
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

    private var toolbarTitle: String? = null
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
        presenter = DayExercisesFragmentPresenter(
            args.getLong(ARG_DAY_ID).takeIf { args.containsKey(ARG_DAY_ID) },
            args.getLong(ARG_COURSE_ID),
            interactor,
            trainingDaysRepository,
            trainingDayExercisesRepository,
            handbookRepository,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun dataReplace(items: List<String>) {
        adapter.items = items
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

    private class ExercisesAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<String> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    companion object {
        private const val ARG_DAY_ID = "day_id"
        private const val ARG_COURSE_ID = "course_id"

        fun newInstance(dayId: Long?, courseId: Long): DayExercisesFragment =
            DayExercisesFragment().withArgs(ARG_COURSE_ID to courseId).apply {
                if (dayId != null) requireArguments().putLong(ARG_DAY_ID, dayId)
            }
    }
}
