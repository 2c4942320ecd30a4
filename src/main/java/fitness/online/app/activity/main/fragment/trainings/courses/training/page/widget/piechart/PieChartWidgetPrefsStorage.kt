/*
 * Reads, writes and observes the pie chart settings of each widget type: the statistics period and
 * the flags for drawing the background and the legend. Every method first gets the helper for that
 * widget type from the injected builder, then reads or writes through it.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.observeValue
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.model.pojo.realm.common.user.UserStatType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The pie chart widget settings of each widget type. The period is stored as a [UserStatType]
 * and handed out as the [WorkoutStatisticPeriodType] with the same value.
 */
class PieChartWidgetPrefsStorage @Inject constructor(
    private val builder: PieChartWidgetPrefsHelper.Builder
) {

    /**
     * The stored UserStatType is converted by its string value. Its value is looked up with
     * WorkoutStatisticPeriodType.fromStringValue, so the two types are tied together only by
     * matching strings.
     */
    fun getCurrentUserStatType(widgetType: WidgetType): WorkoutStatisticPeriodType =
        WorkoutStatisticPeriodType.fromStringValue(builder.build(widgetType).getCurrentUserStatType().value)

    /**
     * This reverses getCurrentUserStatType: the period's stringValue is turned back into a
     * UserStatType before it is stored.
     */
    fun setCurrentUserStatType(widgetType: WidgetType, value: WorkoutStatisticPeriodType) {
        builder.build(widgetType).setCurrentUserStatType(UserStatType.fromValue(value.stringValue))
    }

    fun observeDrawBackground(widgetType: WidgetType): Flow<Boolean> {
        // One helper supplies both the preferences being watched and the drawBackground read in
        // the lambda, so the flow follows a single widget type's setting.
        val helper = builder.build(widgetType)
        return helper.preferences.observeValue { helper.drawBackground }
    }

    fun observeDrawLegend(widgetType: WidgetType): Flow<Boolean> {
        val helper = builder.build(widgetType)
        return helper.preferences.observeValue { helper.drawLegend }
    }

    fun getDrawBackground(widgetType: WidgetType): Boolean = builder.build(widgetType).drawBackground

    fun setDrawBackground(widgetType: WidgetType, drawBackground: Boolean) {
        builder.build(widgetType).drawBackground = drawBackground
    }

    fun getDrawLegend(widgetType: WidgetType): Boolean = builder.build(widgetType).drawLegend

    fun setDrawLegend(widgetType: WidgetType, drawLegend: Boolean) {
        builder.build(widgetType).drawLegend = drawLegend
    }
}
