/*
 * Holds the widget type of a locked chart and derives a list id by hashing a string built from the
 * type's key, so items of the same type share an id.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class WidgetWorkoutChartLockedDelegateItem(
    val widgetType: WidgetType,
) : AdapterDelegateItem {
    private val idHash: Long = "workout_chart_locked::${widgetType.key}".hashCode().toLong()

    override val id: Long get() {
        return idHash
    }
}
