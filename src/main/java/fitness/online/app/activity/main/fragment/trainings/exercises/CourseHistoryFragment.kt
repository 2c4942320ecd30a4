/*
 * Shows one course's history as workout rows, each followed by its exercise rows.
 * CourseHistoryFragmentPresenter builds these rows and hands them in through dataReplace. The
 * course id goes into the arguments in newInstance and is read in onCreate, where the presenter is
 * created with the injected interactor. A tapped exercise row goes to the presenter, which calls
 * openExerciseHistory to push the exercise history pager for that exercise's workout.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment
import fitness.online.app.databinding.FragmentCourseHistoryBinding
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryExercise
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryItem
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import javax.inject.Inject

/**
 * The history of a course: the workouts done in it, newest first, with their exercises.
 */
@AndroidEntryPoint
class CourseHistoryFragment : Hilt_CourseHistoryFragment<FragmentCourseHistoryBinding, CourseHistoryFragmentPresenter>(),
    CourseHistoryFragmentContract.View, ToolBarController {

    @Inject
    lateinit var interactor: CourseHistoryInteractor

    /**
     * The adapter is held only while the view exists. Because of the null check, a dataReplace
     * before onViewCreated or after onDestroyView does nothing.
     */
    private var adapter: AdapterWithDiff? = null

    override val title: String?
        get() = getString(R.string.ttl_course_history)

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override val rv: RecyclerView?
        get() = view?.let { binding.recyclerView }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCourseHistoryBinding =
        FragmentCourseHistoryBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set. A missing course id key reads as 0.
        presenter = CourseHistoryFragmentPresenter(requireArguments().getLong(ARG_COURSE_ID), interactor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = AdapterWithDiff(
            courseHistoryDayDelegate(),
            courseHistoryExerciseDelegate { presenter.onExerciseClicked(it) },
        )
        this.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // The adapter is detached from the RecyclerView and the reference is cleared, so neither
        // holds on to the destroyed view.
        binding.recyclerView.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun dataReplace(items: List<AdapterDelegateItem>) {
        adapter?.items = items
    }

    override fun showReload(visible: Boolean) {
        binding.emptyView.isVisible = visible
    }

    override fun openExerciseHistory(exercise: CourseHistoryExercise, historyData: List<CourseHistoryItem>) {
        // The workout is the first history item whose exercises contain the tapped one, so the
        // first match wins. If nothing matches, nothing opens.
        val workout = historyData.firstOrNull { it.courseHistoryExercises.contains(exercise) } ?: return
        val exercises = workout.courseHistoryExercises
        pushFragment(
            ExerciseHistoryPagerFragment.newInstance(
                exercises.map { it.dayExercise.id.value }.toLongArray(),
                exercises.indexOf(exercise),
                presenter.courseId,
                workout.day.id,
                workout.day.title,
            )
        )
    }

    companion object {
        private const val ARG_COURSE_ID = "course_id"

        fun newInstance(courseId: Long) = CourseHistoryFragment().withArgs(ARG_COURSE_ID to courseId)
    }
}
