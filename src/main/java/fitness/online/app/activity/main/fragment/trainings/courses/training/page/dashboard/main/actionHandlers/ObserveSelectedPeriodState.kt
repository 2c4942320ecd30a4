/*
 * Copies the interactor's last selected period into the widget state while the container has
 * subscribers, and skips consecutive equal periods.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<*, *>.observeSelectedPeriodState(
    handler: DashboardMuscleAnalyticsActionHandler
) {
    repeatOnSubscription {
        handler.musclesAnalyticsInteractor.observeLastSelectedPeriod()
            .distinctUntilChanged()
            .collectLatest { period ->
                handler.widgetState.update {
                    // copy replaces only the period and keeps every other widget field.
                    it.copy(selectedPeriod = period)
                }
            }
    }
}
