/*
 * Keeps the workout chart widget's settings, handing BasePrefsHelper a name that embeds
 * widgetType.name so each WidgetType gets a separate name. Builder fixes the Context so callers
 * pass only the type, and clear wipes the preferences for one type.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart

import android.content.Context

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.BasePrefsHelper

class WorkoutChartWidgetPrefsHelper(context: Context, widgetType: WidgetType):
    BasePrefsHelper(context,
    "PREFS_WORKOUT_CHART_WIDGET_${widgetType.name}"
) {

    class Builder(
        private val context: Context
    ) {

        fun build(widgetType: WidgetType) = WorkoutChartWidgetPrefsHelper(context, widgetType)
    }

    companion object {

        @JvmStatic
        fun clear(context: Context, widgetType: WidgetType) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            WorkoutChartWidgetPrefsHelper(context, widgetType)
                .sharedPreferences.edit().clear().apply()
        }
    }

    var showAllWorkouts: Boolean by BooleanPreferenceDelegate(true)
}
