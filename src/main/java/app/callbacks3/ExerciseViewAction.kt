/*
 * Turns an integer `kind` into one no-argument call on a view contract, so presenters can queue
 * simple view updates as one action type. The view passed in must implement the contract its kind
 * casts to, or the cast throws ClassCastException. Several kinds trigger the same call: 4 and 15,
 * 20 and 21, and 22 and 24.
 */
package app.callbacks3

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsContract
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.activity.MyTrainingsActivityContract
import fitness.online.app.mvp.contract.fragment.RecommendFragmentContract
import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType

/**
 * `kind` is fixed at construction. Kinds 0–15 target the day exercises view, 16–18 the recommend
 * view, and 19 the trainings activity. Kinds 20–24 target the history pager, 25 the pie widget
 * settings, and 26 upward the history page.
 */
class ExerciseViewAction(val kind: Int) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        when (kind) {
            // exercises fragment
            0 -> (view as DayExercisesFragmentContract.View).updateMenu()
            1 -> (view as DayExercisesFragmentContract.View).showProgress(false)
            2 -> (view as DayExercisesFragmentContract.View).updateToolbar()
            3 -> (view as DayExercisesFragmentContract.View).showEditMode()
            4 -> (view as DayExercisesFragmentContract.View).refreshItems()
            5 -> (view as DayExercisesFragmentContract.View).startEditing()
            6 -> (view as DayExercisesFragmentContract.View).showContent()
            7 -> (view as DayExercisesFragmentContract.View).goBack()
            // The skip-day tooltip is recorded as shown only when the view reports that it
            // displayed it, so a refused tooltip can be offered again later.
            8 -> if ((view as DayExercisesFragmentContract.View).showSkipDayToolTip()) ToolTipPrefsHelper.shown(ToolTipType.SKIP_DAY)
            // Same rule as the skip-day tooltip, applied to the reorder tooltip.
            9 -> if ((view as DayExercisesFragmentContract.View).showReorderToolTip()) ToolTipPrefsHelper.shown(ToolTipType.REORDER_EXERCISES)
            10 -> (view as DayExercisesFragmentContract.View).showEmptyView()
            11 -> (view as DayExercisesFragmentContract.View).hideEmptyView()
            12 -> (view as DayExercisesFragmentContract.View).finishEditing()
            13 -> (view as DayExercisesFragmentContract.View).scrollToTop()
            14 -> (view as DayExercisesFragmentContract.View).updateActions()
            15 -> (view as DayExercisesFragmentContract.View).refreshItems()
            // recommend fragment
            16 -> (view as RecommendFragmentContract.View).showRecommendations()
            17 -> (view as RecommendFragmentContract.View).showEmptyState()
            18 -> (view as RecommendFragmentContract.View).closeRecommendations()
            // Although it sits among the recommend kinds, this kind needs the trainings activity
            // view.
            19 -> (view as MyTrainingsActivityContract.View).close()
            // exercise history fragments
            20 -> (view as ExerciseHistoryPagerFragmentContract.View).hideProgress()
            21 -> (view as ExerciseHistoryPagerFragmentContract.View).hideProgress()
            22 -> (view as ExerciseHistoryPagerFragmentContract.View).updateTabs()
            23 -> (view as ExerciseHistoryPagerFragmentContract.View).showHistory()
            24 -> (view as ExerciseHistoryPagerFragmentContract.View).updateTabs()
            25 -> (view as PieWidgetSettingsContract.View).closeSettings()
            26 -> (view as ExerciseHistoryFragmentContract.View).hideProgress()
            27 -> (view as ExerciseHistoryFragmentContract.View).close()
            // Any kind outside 0–28, including negative values, reaches the final branch and
            // refreshes the exercise history.
            28 -> (view as ExerciseHistoryFragmentContract.View).showEmptyHistory()
            else -> (view as ExerciseHistoryFragmentContract.View).refreshHistory()
        }
    }
}
