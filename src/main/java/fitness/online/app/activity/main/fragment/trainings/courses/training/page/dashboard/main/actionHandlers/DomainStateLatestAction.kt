/*
 * Streams the handler's training dashboard domain state into the handler's domain-state action,
 * cancelling any unfinished handling when a newer state arrives.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.collectLatest

internal class DomainStateLatestAction(
    private val handler: DashboardMuscleAnalyticsActionHandler,
) {

    suspend operator fun invoke() {
        handler.trainingDashboardDomainStateObserver
            .stateFlow()
            .collectLatest(handler.domainStateAction())
    }
}
