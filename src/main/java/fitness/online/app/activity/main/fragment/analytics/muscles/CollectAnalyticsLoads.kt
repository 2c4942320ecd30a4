/*
 * Turns analytics load requests into muscles screen state. The private helper loads the data,
 * saves the result's period as the last selection, maps that period to a tab and writes it all
 * into state. collectAnalyticsLoads must run in a coroutine, and collectLatest cancels a load
 * still running when a new request arrives, so only the newest request reaches state.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

private suspend fun MusclesViewModel.applyAnalyticsLoad(request: MusclesViewModel.AnalyticsLoadRequest) {
    val result = loadAnalyticsData(request)

    analyticsInteractor.saveLastSelectedPeriod(result.period)

    val tab = when (result.period) {
        MusclesAnalyticsPeriod.LAST_WORKOUT -> MuscleModelPeriodTab.LAST_WORKOUT
        MusclesAnalyticsPeriod.WEEK -> MuscleModelPeriodTab.WEEK
        MusclesAnalyticsPeriod.MONTH -> MuscleModelPeriodTab.MONTH
        MusclesAnalyticsPeriod.ALL_TIME -> MuscleModelPeriodTab.ALL_TIME
    }

    // A single update sets every field and clears isLoading together, so observers never see the
    // new tab alongside stale analytics data.
    state.update {
        it.copy(
            isLoading = false,
            selectedPeriodTab = tab,
            isMuscleMarkersEnabled = result.isMuscleMarkersEnabled,
            isMuscleModelWidgetEnabled = result.isMuscleModelWidgetEnabled,
            isAllCoursesDataEnabled = result.isAllCoursesDataEnabled,
            selectedAnalyticsPeriod = result.period,
            analyticsData = result.analyticsData,
        )
    }
}

internal suspend fun MusclesViewModel.collectAnalyticsLoads() {
    loadRequests.collectLatest { request ->
        applyAnalyticsLoad(request)
    }
}
