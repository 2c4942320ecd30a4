/*
 * Shows a course's training advices as rows, plus a switch that puts the advices widget on the
 * dashboard or takes it off. A presenter built from the course id argument does the loading and
 * storing. It pushes the switch value through setRecommendationsEnabled and each advice list
 * through showAdvices. When the user flips the switch, the change goes back through
 * onRecommendationsChecked, and the applyingState flag keeps the presenter's own value from being
 * sent back as a user change.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.databinding.FragmentWorkoutRecommendationBinding
import fitness.online.app.databinding.ItemWorkoutAdviceBinding
import fitness.online.app.model.api.courses.advice.TrainingAdviceRepository
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.withArgs
import javax.inject.Inject

/**
 * The recommendations of the course [ARG_COURSE_ID] (the recommendations widget's title action
 * opens it): its advices and the widget's dashboard switch.
 */
@AndroidEntryPoint
class WorkoutRecommendationFragment :
    Hilt_WorkoutRecommendationFragment<FragmentWorkoutRecommendationBinding, WorkoutRecommendationContract.Presenter>(),
    WorkoutRecommendationContract.View,
    ToolBarController {

    @Inject
    lateinit var trainingAdviceRepository: TrainingAdviceRepository

    @Inject
    lateinit var dashboardWidgetsInteractor: DashboardWidgetsInteractor

    override val title: String
        get() = getString(R.string.lbl_recommendations)

    /** True while the presenter's value is put on the switch: that is no user change. */
    private var applyingState = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWorkoutRecommendationBinding =
        FragmentWorkoutRecommendationBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built here, not injected, because it needs the course id argument
        // alongside the two injected dependencies.
        presenter = WorkoutRecommendationPresenter(
            requireArguments().getLong(ARG_COURSE_ID),
            trainingAdviceRepository,
            dashboardWidgetsInteractor,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recommendationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!applyingState) presenter.onRecommendationsChecked(isChecked)
        }
    }

    override fun setRecommendationsEnabled(enabled: Boolean) {
        // Setting isChecked calls the change listener at once, so the flag is raised around it;
        // without it, showing the stored value would be stored again as a user change.
        applyingState = true
        binding.recommendationSwitch.isChecked = enabled
        applyingState = false
    }

    override fun showAdvices(advices: List<TrainingAdvice>) {
        // Each call rebuilds the rows from scratch, so a new list from the presenter replaces the
        // old rows instead of adding to them.
        binding.advices.removeAllViews()
        advices.forEach { advice ->
            val row = ItemWorkoutAdviceBinding.inflate(layoutInflater, binding.advices, true)
            row.title.text = advice.title
            row.body.text = advice.body
            // A null or empty body hides its text view, so the row shows only the title.
            row.body.isVisible = !advice.body.isNullOrEmpty()
        }
        // The empty text shows only when the list has no advices, so an empty first emission shows
        // it and a later non-empty one hides it.
        binding.emptyText.isVisible = advices.isEmpty()
    }

    companion object {
        private const val ARG_COURSE_ID = "course_id"

        fun newInstance(courseId: Long): Fragment =
            WorkoutRecommendationFragment().withArgs(ARG_COURSE_ID to courseId)
    }
}
