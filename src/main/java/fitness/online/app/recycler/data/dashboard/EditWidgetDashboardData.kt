/*
 * One widget entry for dashboard editing: its type, checked flag, optional exercise and optional
 * name override. Only widgetExercise can be reassigned after construction.
 */
package fitness.online.app.recycler.data.dashboard

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType

data class EditWidgetDashboardData(
    val widgetType: WidgetType,
    val isChecked: Boolean,
    var widgetExercise: String?,
    val overrideName: String?,
)
