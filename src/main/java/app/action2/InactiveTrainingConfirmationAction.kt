/*
 * Shows the inactive training confirmation bottom sheet on an exercise history view, passing the
 * title and fallback action through unchanged. The third argument is the result of f, called with
 * that view, the training day, the course and 19.
 */
package app.action2

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

class InactiveTrainingConfirmationAction(
    val title: String, val fallbackAction: Runnable,
    val day: TrainingDay, val course: TrainingCourse
) : BasePresenter.ViewAction {
    override fun apply(view: MvpView) {
        val exerciseHistoryView = view as ExerciseHistoryFragmentContract.View
        val callback = androidx.media3.common.util.f(exerciseHistoryView, day, course, 19)
        exerciseHistoryView.showInactiveTrainingConfirmationBottomSheet(
            title, fallbackAction, callback
        )
    }
}
