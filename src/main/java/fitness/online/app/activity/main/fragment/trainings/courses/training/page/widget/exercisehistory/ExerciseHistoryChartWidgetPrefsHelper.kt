/*
 * Keeps the exercise history chart widget settings in shared preferences, with one preference file
 * per exercise id. The chosen period is saved as an int ordinal and read back with MONTH as the
 * fallback, and showAllWorkouts defaults to true. clear wipes every key in one exercise's file,
 * and Builder holds the context so callers pass only the exercise id.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory

import android.content.Context

import fitness.online.app.util.BasePrefsHelper

/**
 * Хелпер для работы с shared prefs
 */
class ExerciseHistoryChartWidgetPrefsHelper(
    context: Context,
    exerciseId: String
) : BasePrefsHelper(context, "PREFS_EXERCISE_HISTORY_CHART_WIDGET_${exerciseId}}") {

    /**
     * The default of 0 selects the first ExerciseHistoryType entry until a type is saved.
     */
    var exerciseHistoryOrdinal by IntPreferenceDelegate(defaultValue = 0)

    var showAllWorkouts by BooleanPreferenceDelegate(defaultValue = true)

    /**
     * The choice is stored as an ordinal, so reordering entries changes saved choices. An
     * out-of-range value falls back to MONTH.
     */
    fun getCurrentExerciseHistoryType(): ExerciseHistoryType = ExerciseHistoryType.entries.getOrNull(
        index = exerciseHistoryOrdinal
    ) ?: ExerciseHistoryType.MONTH

    fun setCurrentExerciseHistoryType(value: ExerciseHistoryType) {
        exerciseHistoryOrdinal = value.ordinal
    }

    companion object {

        @JvmStatic
        fun clear(
            context: Context,
            exerciseId: String
        ) {
            // A new helper is built here only to reach its preferences, and apply writes the
            // emptied file asynchronously.
            ExerciseHistoryChartWidgetPrefsHelper(
                context = context,
                exerciseId = exerciseId
            )
                .preferences.edit().clear().apply()
        }
    }

    class Builder(private val context: Context) {

        fun build(exerciseId: String): ExerciseHistoryChartWidgetPrefsHelper {
            return ExerciseHistoryChartWidgetPrefsHelper(
                context = context,
                exerciseId = exerciseId
            )
        }
    }
}
