package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.mvp.contract.fragment.BaseRefreshFragmentContract

/**
 * Contract between a training day's exercises screen and its presenter.
 */
interface DayExercisesFragmentContract {

    interface View : BaseRefreshFragmentContract.View {
        /** The day's exercises, in their order, by their handbook titles. */
        fun dataReplace(items: List<String>)
        fun updateToolbar(title: String)
        fun showEmptyView()
        fun hideEmptyView()
        fun showLoading(loading: Boolean)
        /** The day's exercises as pages, opened at [position]. */
        fun openExerciseHistory(dayExerciseIds: LongArray, position: Int, courseId: Long, dayId: Long)
    }

    abstract class Presenter : BaseRefreshFragmentContract.Presenter<View>()
}
