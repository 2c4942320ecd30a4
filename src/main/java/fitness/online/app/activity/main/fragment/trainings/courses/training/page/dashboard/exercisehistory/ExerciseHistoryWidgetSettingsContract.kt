package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * Settings of one exercise's history chart widget: whether the dashboard shows it, and whether
 * its chart shows the exercise's workouts of all courses or of the current one only.
 */
interface ExerciseHistoryWidgetSettingsContract {

    interface View : FragmentView {
        /** The exercise's name; null while the handbook does not know the exercise. */
        fun setToolbarTitle(title: String?)

        /** What the chart shows for this kind of exercise. */
        fun setDescription(text: String)

        fun setWidgetEnabled(enabled: Boolean)

        /** Puts the choice on its switch and the description that tells what it means. */
        fun setDisplayOnAll(displayOnAll: Boolean)
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {
        /** Shows the exercise's widget on the dashboard or hides it. */
        abstract fun setWidgetEnabled(enabled: Boolean)

        /** Charts the exercise's workouts of all courses, or of the current course only. */
        abstract fun setDisplayOnAll(displayOnAll: Boolean)
    }
}
