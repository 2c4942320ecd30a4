/*
 * Exposes presenter actions as lambdas for widget enablement, showing all workouts and opening a
 * training result, and each lambda reads the presenter's widgetId or view when it is invoked, not
 * when it is created.
 */
package app.workout.settings

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsPresenter
import fitness.online.app.data.local.widget.MobileWidgetsHelper
import fitness.online.app.model.pojo.legacy.common.trainings.Widget

import kotlin.uuid.Uuid

/**
 * The flag is passed with widgetId into a new Widget handed to
 * MobileWidgetsHelper.updateWidgetEnabled.
 */
fun GuidedLineWorkoutChartSettingsPresenter.setWorkoutScheduleAction(): (Boolean) -> Unit = { wasModified:Boolean ->
    MobileWidgetsHelper.updateWidgetEnabled(Widget(widgetId,wasModified))
}

/**
 * A null view drops the request.
 */
fun GuidedLineWorkoutChartSettingsPresenter.onTrainingResultClicked(): (Uuid) -> Unit = { id:Uuid ->
    (getView() as GuidedLineWorkoutChartSettingsContract.View?)?.openWorkResult(id)
}

fun GuidedLineWorkoutChartSettingsPresenter.setWorkoutVisibilityAction(): (Boolean) -> Unit = { wasModified:Boolean ->
    workoutSettings.setShowAllWorkouts(widgetId,wasModified)
}
