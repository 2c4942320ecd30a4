/*
 * Passes flag to one view toggle chosen by mode: setEndlessEnabled for 0, setPagingEnabled for 1,
 * and setSaveEnabled on the change-password view for every other value.
 */
package app.mvp.action

import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract

class BooleanAction(
    val flag: Boolean,
    val mode: Int
) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) = when (mode) {
        // Each cast throws ClassCastException if the view does not implement the contract its mode
        // expects.
        0 -> (view as BaseEndlessFragmentContract.View).run { setEndlessEnabled(flag) }
        1 -> (view as ExerciseHistoryPagerFragmentContract.View).run { setPagingEnabled(flag) }
        else -> (view as ChangePasswordFragmentContract.View).run { setSaveEnabled(flag) }
    }
}
