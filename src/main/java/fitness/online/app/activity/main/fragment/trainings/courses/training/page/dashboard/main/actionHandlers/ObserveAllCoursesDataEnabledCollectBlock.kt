/*
 * Collects the interactor's all-courses-data flag and hands each value to the state block;
 * collectLatest cancels an unfinished update when a newer flag arrives.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.collectLatest

internal suspend fun DashboardMuscleAnalyticsActionHandler.observeAllCoursesDataEnabledCollectBlock() {
    musclesAnalyticsInteractor
        .observeAllCoursesDataEnabled()
        .collectLatest(observeAllCoursesDataEnabledStateBlock())
}
