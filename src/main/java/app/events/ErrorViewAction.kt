/*
 * Carries a throwable and an integer code. When the presenter's view-action mechanism passes it a
 * view, it casts that view to the contract chosen by the code and reports the error there. The
 * code must match the view's real type: each cast is unchecked, so a mismatch throws
 * ClassCastException and nothing is shown.
 */
package app.events

import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragmentContract
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragmentContract
import fitness.online.app.activity.main.fragment.support.SupportFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.CreateTrainingFragmentContract
import fitness.online.app.mvp.contract.fragment.TrainingTemplateDetailsFragmentContract

/**
 * Shows [error] on one of several view types, selected by [action].
 */
class ErrorViewAction(
    val error: Throwable,
    val action: Int
) : BasePresenter.ViewAction {

    override fun execute(view: MvpView) {
        // Codes 0 through 8 have their own branches. Any other value, negatives included, treats
        // the view as a sport-food training page.
        when (action) {

            0 -> (view as CreateTrainingFragmentContract.View).showError(error)
            1 -> (view as TrainingTemplateDetailsFragmentContract.View).showError(error)
            // The error is shown first and goBack is called second, both on the same cast view.
            2 -> (view as TrainingTemplateDetailsFragmentContract.View).run {
                showError(error)
                goBack()
            }
            3 -> (view as CourseHistoryFragmentContract.View).showError(error)
            // Refreshing is switched off before the error is shown, so a failed load does not
            // leave the refresh state set.
            4 -> (view as DayExercisesFragmentContract.View).run {
                setRefreshing(false)
                showError(error)
            }

            5 -> (view as ChangePasswordFragmentContract.View).showError(error)
            6 -> (view as MeasurementsChartFragmentContract.View).showError(error)
            7 -> (view as SupportFragmentContract.View).showError(error)
            8 -> (view as SupportFragmentContract.View).showError(error)

            else -> (view as TrainingSportFoodFragmentContract.View).run {
                showError(error)
            }
        }
    }
}
