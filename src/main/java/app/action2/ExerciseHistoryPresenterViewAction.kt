/*
 * Applies one of several presenter-driven updates to an exercise history view, chosen by the index
 * given at construction. Branches read presenter state when the action is applied, not when it is
 * created, so they see whatever the presenter holds at that moment.
 */
package app.action2

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import app.callback.ConfirmDialogAction
import app.callback.DialogClickDispatcher
import app.callbacks3.DayExercisesDialogClickListener

class ExerciseHistoryPresenterViewAction(
    val presenter: ExerciseHistoryFragmentPresenter,
    val index: Int
) : BasePresenter.ViewAction {
    override fun apply(view: MvpView) {
        when (index) {
            // The !! throws NullPointerException when no video wrapper state is set, so this index
            // must only be queued after the presenter has one.
            0 -> (view as ExerciseHistoryFragmentContract.View).displayVideoData(presenter.videoWrapperState!!)
            1 -> (view as ExerciseHistoryFragmentContract.View).setDayExercise(presenter.requireDayExercise())
            2 -> {
                // Builds the locked-subscription dialog. Its texts come from the presenter's
                // resources facade, and its two click handlers are DialogClickDispatcher with code
                // 10 and DayExercisesDialogClickListener with code 4.
                val resourcesFacade = presenter.resourcesFacade
                (view as ExerciseHistoryFragmentContract.View).showDialog(
                    resourcesFacade.getString(R.string.locked),
                    resourcesFacade.getString(R.string.subscription_for_switch_disclaimer),
                    DialogClickDispatcher(presenter, 10),
                    DayExercisesDialogClickListener(4),
                    resourcesFacade.getString(R.string.subscription_subscribe),
                    resourcesFacade.getString(R.string.cancel)
                )
            }
            // Requires a loaded handbook exercise; its id is passed to the widget settings as a
            // string.
            3 -> (view as ExerciseHistoryFragmentContract.View)
                .openExerciseHistoryWidgetSettings(presenter.handbookExercise!!.id.toString())
            // Does not touch the view, and is a no-op when there is no edit input item or
            // listener.
            4 -> presenter.editInputItem?.updateListener?.refresh()
            5 -> {
                val resourcesFacade = presenter.resourcesFacade
                (view as ExerciseHistoryFragmentContract.View).showAlert(
                    resourcesFacade.getString(R.string.attention),
                    resourcesFacade.getString(R.string.error_new_history)
                )
            }
            6 -> ExerciseHistoryFragmentPresenter.updateView(presenter)
            else -> {
                // Asks to finish the workout while the session timer is running
                if (WorkoutSessionTimer.INSTANCE_HOLDER.instance.isRunning()) {
                    presenter.executeOnView(
                        ConfirmDialogAction(presenter, 0, R.string.finish_workout_last_exercise_question, null)
                    )
                }
            }
        }
    }
}
