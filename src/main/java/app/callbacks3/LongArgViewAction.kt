/*
 * Delivers a single Long id to one view-contract method chosen by `kind`, covering navigation and
 * selection across several screens. The view must implement the contract that kind casts to.
 */
package app.callbacks3

import fitness.online.app.activity.main.MainActivityContract
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.ExerciseRecommendFragmentContract
import fitness.online.app.mvp.contract.fragment.RecommendFragmentContract

/**
 * Depending on `kind`, `id` is passed on as an exercise, recommendation, date, course, day or
 * order value.
 */
class LongArgViewAction(val id: Long, val kind: Int) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        when (kind) {
            // exercises fragment
            0 -> (view as DayExercisesFragmentContract.View).openExercise(id)
            1 -> (view as DayExercisesFragmentContract.View).openExerciseHistory(id)
            // recommend fragment
            2 -> (view as ExerciseRecommendFragmentContract.View).selectExercise(id)
            3 -> (view as RecommendFragmentContract.View).selectRecommendation(id)
            // charts
            4 -> (view as MeasurementsChartFragmentContract.View).scrollToDate(id)
            5 -> (view as MainActivityContract.View).openTrainingCourse(id)
            // Kinds 7 and above, and negative kinds, fall through to `openOrder`.
            6 -> (view as MainActivityContract.View).openTrainingDay(id)
            else -> (view as MainActivityContract.View).openOrder(id)
        }
    }
}
