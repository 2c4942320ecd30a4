package fitness.online.app.activity.main.fragment.trainings.exercises

import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryExercise
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryItem
import fitness.online.app.mvp.contract.fragment.BaseRefreshFragmentContract
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Contract between the course history screen and its presenter.
 */
interface CourseHistoryFragmentContract {

    interface View : BaseRefreshFragmentContract.View {
        fun dataReplace(items: List<AdapterDelegateItem>)

        /** Shows or hides the empty state (no history, or it could not be loaded). */
        fun showReload(visible: Boolean)

        /** Opens the exercise's history among the exercises of the same workout in historyData. */
        fun openExerciseHistory(exercise: CourseHistoryExercise, historyData: List<CourseHistoryItem>)
    }

    abstract class Presenter : BaseRefreshFragmentContract.Presenter<View>()
}
