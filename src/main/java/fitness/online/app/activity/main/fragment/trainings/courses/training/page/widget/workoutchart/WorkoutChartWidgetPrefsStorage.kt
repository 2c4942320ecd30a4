/*
 * Gets, sets and observes whether the workout chart of a widget type shows every workout result or
 * only those of the active course. Each call goes through the helper that the injected builder
 * makes for that type.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.observeValue
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The workout chart widget settings of each widget type.
 */
class WorkoutChartWidgetPrefsStorage @Inject constructor(
    private val builder: WorkoutChartWidgetPrefsHelper.Builder
) {

    fun getShowAllWorkouts(widgetType: WidgetType): Boolean =
        builder.build(widgetType).showAllWorkouts

    fun setShowAllWorkouts(widgetType: WidgetType, showAllWorkouts: Boolean) {
        builder.build(widgetType).showAllWorkouts = showAllWorkouts
    }

    fun observeShowAllWorkouts(widgetType: WidgetType): Flow<Boolean> {
        val helper = builder.build(widgetType)
        // The flow watches the helper's sharedPreferences and reads showAllWorkouts from that same
        // helper.
        return helper.sharedPreferences.observeValue { helper.showAllWorkouts }
    }
}
