/*
 * Fetches full muscle analytics for one period through the interactor and maps its model muscles
 * to markers, carrying the fetch's source into MarkersLoadResult next to them.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardMuscleAnalyticsActionHandler.MarkersLoadResult
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod

/**
 * Nothing is caught here, so an exception from the fetch or the mapper reaches the caller.
 */
internal suspend fun DashboardMuscleAnalyticsActionHandler.loadPeriodMarkersResult(
    period: MusclesAnalyticsPeriod
): MarkersLoadResult = musclesAnalyticsInteractor
    .getPeriodAnalyticsFullFetchResult(period)
    .let { analytics ->
        MarkersLoadResult(
            markers = musclesModelMarkerMapper.map(analytics.data.modelMuscles),
            source = analytics.source
        )
    }
