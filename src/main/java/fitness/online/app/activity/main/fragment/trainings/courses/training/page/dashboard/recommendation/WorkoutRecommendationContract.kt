package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.recommendation

import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * The recommendations widget of a course: the advices the server gave on the course's workouts,
 * and whether the dashboard shows them.
 */
interface WorkoutRecommendationContract {

    interface View : FragmentView {
        fun setRecommendationsEnabled(enabled: Boolean)

        /** The course's advices; an empty list tells that there are none yet. */
        fun showAdvices(advices: List<TrainingAdvice>)
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {
        /** Shows the recommendations widget on the dashboard or hides it. */
        abstract fun onRecommendationsChecked(checked: Boolean)
    }
}
