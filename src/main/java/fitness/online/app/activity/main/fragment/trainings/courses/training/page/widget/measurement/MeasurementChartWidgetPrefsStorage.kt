/*
 * Stores one side name for each widget type in a private SharedPreferences file, under the
 * WidgetType's name as the key.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import javax.inject.Inject

/**
 * The side each measurement widget shows, by widget type; [MeasurementChartSide.LEFT] until one
 * is chosen.
 */
class MeasurementChartWidgetPrefsStorage @Inject constructor(
    @ApplicationContext context: Context
) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key, or a string that matches no MeasurementChartSide name, falls back to LEFT.
     */
    fun getCurrentSide(widgetType: WidgetType): MeasurementChartSide =
        MeasurementChartSide.entries.firstOrNull { it.name == prefs.getString(widgetType.name, null) }
            ?: MeasurementChartSide.LEFT

    fun setCurrentSide(widgetType: WidgetType, side: MeasurementChartSide) {
        // apply writes to disk in the background, but it updates the in-memory value at once, so a
        // getCurrentSide right after this already returns the new side.
        prefs.edit().putString(widgetType.name, side.name).apply()
    }

    private companion object {
        const val PREFS_NAME = "PREFS_MEASUREMENT_CHART_WIDGET"
    }
}
