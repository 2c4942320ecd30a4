/*
 * Pages through a training day's exercises, with one ExerciseHistoryFragment for each id in the
 * arguments, in their order. The binding lives from onCreateView to onDestroyView, and the toolbar
 * title comes straight from the arguments. On resume the activity's add button is pointed at this
 * fragment. A click on it is passed to the fragment of the page on screen, found by the tag
 * FragmentStateAdapter gives it.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.databinding.FragmentExerciseHistoryPagerBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.view.fab.FabButtonController

/**
 * A training day's exercises, one page each ([ExerciseHistoryFragment]), opened at the tapped one;
 * the add button logs a set of the page shown.
 */
class ExerciseHistoryPagerFragment : Fragment(), ToolBarController, FabButtonController {

    /**
     * Null outside the view's life, so late calls to selectPage or onFabClicked do nothing.
     */
    private var binding: FragmentExerciseHistoryPagerBinding? = null

    override val title: String?
        get() = arguments?.getString(ARG_TITLE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentExerciseHistoryPagerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing id array gives zero pages.
        val ids = args.getLongArray(ARG_DAY_EXERCISE_IDS) ?: LongArray(0)
        val courseId = args.getLong(ARG_COURSE_ID)
        val dayId = args.getLong(ARG_DAY_ID)
        val pager = requireNotNull(binding).viewPager
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = ids.size
            override fun createFragment(position: Int): Fragment =
                ExerciseHistoryFragment.newInstance(ids[position], courseId, dayId)
        }
        // Runs only on first creation; a recreated pager restores the page it was on instead of
        // jumping back to the opening position.
        if (savedInstanceState == null) selectPage(args.getInt(ARG_POSITION))
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.updateFab(this)
    }

    override fun onDestroyView() {
        // Detaching lets FragmentStateAdapter unhook itself from the pager before the view is
        // dropped.
        binding?.viewPager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    fun selectPage(position: Int) {
        // Jumps without a scroll animation; ViewPager2 clamps a position beyond the pages to the
        // last one.
        binding?.viewPager?.setCurrentItem(position, false)
    }

    override fun getFabIconRes(): Int = R.drawable.ic_add

    override fun onFabClicked() {
        // Before the page's fragment exists, the tag lookup gives null and the click is ignored.
        val pager = binding?.viewPager ?: return
        // FragmentStateAdapter tags each page "f" + its item id (the position here).
        (childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? ExerciseHistoryFragment)?.onAddRecordClicked()
    }

    companion object {
        private const val ARG_DAY_EXERCISE_IDS = "day_exercise_ids"
        private const val ARG_POSITION = "position"
        private const val ARG_COURSE_ID = "course_id"
        private const val ARG_DAY_ID = "day_id"
        private const val ARG_TITLE = "title"

        /**
         * position indexes dayExerciseIds, and courseId and dayId go to every page alike.
         */
        fun newInstance(dayExerciseIds: LongArray, position: Int, courseId: Long, dayId: Long, title: String?) =
            ExerciseHistoryPagerFragment().apply {
                arguments = Bundle().apply {
                    putLongArray(ARG_DAY_EXERCISE_IDS, dayExerciseIds)
                    putInt(ARG_POSITION, position)
                    putLong(ARG_COURSE_ID, courseId)
                    putLong(ARG_DAY_ID, dayId)
                    putString(ARG_TITLE, title)
                }
            }
    }
}
