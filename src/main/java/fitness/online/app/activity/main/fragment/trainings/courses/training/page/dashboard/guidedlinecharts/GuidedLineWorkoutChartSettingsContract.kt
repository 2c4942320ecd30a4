package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * Settings of one workout chart widget (workout or rest duration, lifted weight, heart rate,
 * calories): whether the dashboard shows it, and whether its chart shows the workouts of all
 * courses or of the current one only.
 */
interface GuidedLineWorkoutChartSettingsContract {

    interface View : FragmentView {
        fun setWidgetEnabled(enabled: Boolean)

        /** Puts the choice on its switch and the description that tells what it means. */
        fun setDisplayOnAll(displayOnAll: Boolean)
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {
        /** Shows the widget on the dashboard or hides it. */
        abstract fun onScheduleChecked(checked: Boolean)

        /** Charts the workouts of all courses, or of the current course only. */
        abstract fun onDisplayOnAllChecked(checked: Boolean)
    }
}
