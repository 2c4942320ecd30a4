/*
 * Copies the active course id and allPrileTec from a dashboard domain state into widgetState,
 * leaving every other widget field unchanged.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainState
import kotlinx.coroutines.flow.update

internal suspend fun DashboardMuscleAnalyticsActionHandler.observeDashboardDomainStateBlock(
    state: TrainingDashboardDomainState
) {
    // update may rerun this lambda if widgetState changes concurrently, so it must stay free of
    // side effects.
    widgetState.update {
        it.copy(
            activeCourseId = state.activeCourseId,
            allPrileTec = state.allPrileTec
        )
    }
}
