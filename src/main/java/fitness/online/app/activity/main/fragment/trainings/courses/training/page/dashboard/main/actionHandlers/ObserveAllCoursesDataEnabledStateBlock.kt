/*
 * Builds the suspend callback that copies each received flag into widgetState's
 * isMuscleWidgetEnabled, leaving every other field as it was.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.update

internal suspend inline fun DashboardMuscleAnalyticsActionHandler.observeAllCoursesDataEnabledStateBlock(): suspend (Boolean) -> Unit = {
    widgetState.update { state ->
        state.copy(
            isMuscleWidgetEnabled = it
        )
    }
}
