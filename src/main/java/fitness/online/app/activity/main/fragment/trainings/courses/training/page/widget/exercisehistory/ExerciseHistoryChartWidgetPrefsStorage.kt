/*
 * Exposes two settings of each exercise, its selected ExerciseHistoryType and its
 * show-all-workouts flag, as getters, setters and Flows. Every call gets a helper for that
 * exercise from the injected builder, keyed by the exercise id as text.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.observeValue
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The exercise history widget settings of each exercise, kept in that exercise's prefs file.
 */
class ExerciseHistoryChartWidgetPrefsStorage @Inject constructor(
    private val builder: ExerciseHistoryChartWidgetPrefsHelper.Builder
) {

    /**
     * A new helper is built on each call. Calls with the same id pass the same key, so for example
     * id 42 always goes through the key "42".
     */
    private fun helper(exerciseId: Long) = builder.build(exerciseId.toString())

    fun getCurrentExerciseHistoryType(exerciseId: Long): ExerciseHistoryType =
        helper(exerciseId).getCurrentExerciseHistoryType()

    fun setCurrentExerciseHistoryType(exerciseId: Long, type: ExerciseHistoryType) {
        helper(exerciseId).setCurrentExerciseHistoryType(type)
    }

    fun observeCurrentExerciseHistoryType(exerciseId: Long): Flow<ExerciseHistoryType> {
        val helper = helper(exerciseId)
        // The lambda reads through the same helper whose preferences are observed, so it reads
        // only this exercise's settings.
        return helper.preferences.observeValue { helper.getCurrentExerciseHistoryType() }
    }

    fun getShowAllWorkouts(exerciseId: Long): Boolean = helper(exerciseId).showAllWorkouts

    fun setShowAllWorkouts(exerciseId: Long, showAllWorkouts: Boolean) {
        helper(exerciseId).showAllWorkouts = showAllWorkouts
    }

    fun observeShowAllWorkouts(exerciseId: Long): Flow<Boolean> {
        val helper = helper(exerciseId)
        return helper.preferences.observeValue { helper.showAllWorkouts }
    }
}
