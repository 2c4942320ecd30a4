/*
 * Routes one activity result to a fragment-specific reaction chosen by an integer selector. Each
 * branch casts both the result and the target to the types it expects, so a mismatched selector,
 * target or value fails with ClassCastException when the result is delivered. Boolean results
 * mostly gate a refresh or an action. ActivityResult values go either to a stored function or to a
 * generic permission handler.
 */
package app.callbacks2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsFragment
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragment
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentPresenter
import fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment
import fitness.online.app.util.handlePermissionResult
import app.ui.training.ViewActionCommand

/** Activity result callbacks of several fragments; [selector] picks the handler for [target]. */
class FragmentResultCallback(val target: Any, val selector: Int) : ActivityResultCallback<Any?> {
    /**
     * Selectors are matched by value, not by order: 0 through 5 each have their own branch, and
     * every other value reaches the else branch.
     */
    override fun onActivityResult(value: Any?) {
        when (selector) {
            0 -> {
                // For selector 0 the target itself is the handler, a function of ActivityResult
                // whose return value is discarded.
                @Suppress("UNCHECKED_CAST")
                val callback = target as (ActivityResult) -> Any?
                callback(value as ActivityResult)
            }
            3 -> { value as Boolean; (target as StatisticsFragment).run {
                if (value) viewModel.dispatchAction(fitness.online.app.activity.main.fragment.analytics.statistics.Action.Refresh)
            } }
            4 -> { value as Boolean; (target as MeasurementsChartFragment).run {
                if (value) {
                    (presenter as MeasurementsChartFragmentPresenter).refresh()
                }
            } }
            1 -> { value as Boolean; (target as TrainingDashboardFragmentV2).run {
                if (value) {
                    trainingViewModel.dispatchAction(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action.OnNewMeasureCreated)
                }
            } }
            // Unlike selectors 1, 3 and 4, this branch forwards both true and false, wrapped in
            // the permission action.
            5 -> { value as Boolean; (target as SettingsExchangeDataSourcesFragment).run {
                viewModel.dispatchAction(fitness.online.app.activity.main.fragment.transferData.Action.PermissionResult(value))
            } }
            // The ActivityResult is only cast here; the presenter, which may be null, is asked to
            // refresh whatever the result contains.
            2 -> { value as ActivityResult; (target as DayExercisesFragment).run {
                (presenter as DayExercisesFragmentPresenter?)?.executeOnView(ViewActionCommand.RefreshSelectedPrograms)
            } }
            else -> (target as Fragment).handlePermissionResult(value as ActivityResult)
        }
    }
}
