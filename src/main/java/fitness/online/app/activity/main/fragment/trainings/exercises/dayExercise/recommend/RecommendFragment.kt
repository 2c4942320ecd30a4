/*
 * Hosts the recommendation form of one exercise in the edited day. The presenter decides what to
 * show: the empty view when the exercise is missing, or else a toolbar title followed by
 * showRecommendations, which puts an ExerciseRecommendFragment into the container. When that child
 * saves, its call reaches this fragment's presenter, which calls closeRecommendations to pop the
 * screen. The toolbar reads its title through the ToolBarController property backed by
 * toolbarTitle.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import fitness.online.app.App
import fitness.online.app.databinding.FragmentRecommendBinding
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.mvp.contract.fragment.RecommendFragmentContract
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs

/**
 * The weight recommendations of an exercise of the day being edited, opened from the day: the
 * exercise's title and its form ([ExerciseRecommendFragment]).
 */
class RecommendFragment :
    BaseFragment<FragmentRecommendBinding, RecommendFragmentPresenter>(),
    RecommendFragmentContract.View,
    ToolBarController {

    /**
     * Null until the presenter sends the handbook title.
     */
    private var toolbarTitle: String? = null

    override val title: String?
        get() = toolbarTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RecommendFragmentPresenter(
            requireArguments().getInt(ARG_EXERCISE_INDEX),
            App.singletonEntryPoint.handbookRepository(),
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecommendBinding =
        FragmentRecommendBinding.inflate(inflater, container, false)

    override fun updateToolbar(title: String) {
        // Stored before updateMainActionBar so the refresh reads the new value through title.
        toolbarTitle = title
        updateMainActionBar()
    }

    override fun showRecommendations() {
        binding.emptyView.isVisible = false
        // A child already in the container, such as one restored with this fragment, is kept. A
        // second call therefore does not replace a form and the values typed into it.
        if (childFragmentManager.findFragmentById(binding.recommendContainer.id) == null) {
            val args = requireArguments()
            childFragmentManager.commit {
                // A missing type falls back to power, which shows the weight field; a name that is
                // no enum constant makes valueOf throw.
                replace(
                    binding.recommendContainer.id,
                    ExerciseRecommendFragment.newInstance(
                        args.getInt(ARG_EXERCISE_INDEX),
                        HandbookExerciseType.valueOf(args.getString(ARG_EXERCISE_TYPE) ?: HandbookExerciseType.POWER.name)
                    )
                )
            }
        }
    }

    override fun showEmptyState() {
        binding.emptyView.isVisible = true
    }

    override fun closeRecommendations() {
        // Removes this screen once the child form has saved.
        popFragment()
    }

    companion object {
        private const val ARG_EXERCISE_INDEX = "exercise_index"
        private const val ARG_DAY_ID = "day_id"
        private const val ARG_EXERCISE_TYPE = "exercise_type"

        /** The exercise at [exerciseIndex] of the edited day [dayId] (-1 for a new day), of handbook [type]. */
        fun newInstance(exerciseIndex: Int, dayId: Long, type: HandbookExerciseType): RecommendFragment =
            RecommendFragment().withArgs(
                ARG_EXERCISE_INDEX to exerciseIndex,
                ARG_DAY_ID to dayId,
                ARG_EXERCISE_TYPE to type.name,
            )
    }
}
