package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.mvp.contract.fragment.BaseRefreshFragmentContract
import fitness.online.app.recycler.item.trainings.DayHeaderItem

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
        /** The day is edited: its [header] with the title field, the add and save buttons. */
        fun showEditMode(header: DayHeaderItem)
        /** The handbook's exercises under [categoryId], to pick some for the edited day. */
        fun openExercise(categoryId: Long)
        /** The edited day was saved as [day]; the editor closes. */
        fun finishEditing(day: TrainingDayWithExercises)
        /** The recommendations of the edited day's exercise at [position]. */
        fun openRecommendFragment(position: Int, dayId: Long, type: HandbookExerciseType)
    }

    abstract class Presenter : BaseRefreshFragmentContract.Presenter<View>()
}
