/*
 * Keeps the pie chart widget settings in shared preferences, with one file per widget type name.
 * The selected user stat period is saved as an int ordinal and read back with LAST_DAY as the
 * fallback, while background and legend drawing both default to true. clear empties the file for
 * one widget type, and Builder holds the context so callers pass only the widget type.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart

import android.content.Context

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.model.pojo.realm.common.user.UserStatType
import fitness.online.app.util.BasePrefsHelper

/**
 *  настройки для виджета круговой диаграммы
 */
class PieChartWidgetPrefsHelper(context: Context, widgetType: WidgetType) :
    BasePrefsHelper(context, "PREFS_PIE_CHART_WIDGET_" + widgetType.name) {

    var userStatOrdinal by IntPreferenceDelegate(defaultValue = 0)
    var drawBackground by BooleanPreferenceDelegate(defaultValue = true)
    var drawLegend by BooleanPreferenceDelegate(defaultValue = true)

    /**
     * A stored ordinal of -1, or one past the last entry, yields LAST_DAY, and reordering
     * UserStatType changes what saved numbers mean.
     */
    fun getCurrentUserStatType(): UserStatType = UserStatType.entries.getOrNull(
        index = userStatOrdinal
    ) ?: UserStatType.LAST_DAY

    fun setCurrentUserStatType(value: UserStatType) {
        this.userStatOrdinal = value.ordinal
    }

    companion object {

        @JvmStatic
        fun clear(
            context: Context,
            widgetType: WidgetType
        ) {
            PieChartWidgetPrefsHelper(
                context = context,
                widgetType = widgetType
            ).preferences.edit().clear().apply()
        }
    }

    class Builder(private val context: Context) {

        fun build(widgetType: WidgetType): PieChartWidgetPrefsHelper {
            return PieChartWidgetPrefsHelper(
                context = context,
                widgetType = widgetType
            )
        }
    }
}
