/*
 * Handles one muscle-analytics action against the state kept by
 * DashboardMuscleAnalyticsActionHandler. The model lifecycle actions set or clear
 * isMuscleModelInitialized in widgetState, and the visibility action writes allCoursesDataEnabled.
 * A chosen period is saved through the interactor, and a subscription click posts a navigation
 * side effect. Each instance runs only the action it was built with.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax

internal class HandleMuscleAnalyticsBlock(
    private val analytics: Action.MuscleAnalytics,
    private val handler: DashboardMuscleAnalyticsActionHandler,
) {
    suspend operator fun invoke(syntax: Syntax<DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState, Any>) {
        with(handler) {
            when (analytics) {
                // update applies the copy atomically, so other fields of the widget state that
                // change at the same time are kept.
                Action.MuscleAnalytics.OnMuscleModelInitialized -> {
                    widgetState.update {
                        it.copy(
                            isMuscleModelInitialized = true,
                        )
                    }
                }

                // After destroy, the model counts as not ready until OnMuscleModelInitialized
                // arrives again.
                Action.MuscleAnalytics.OnScreenDestroyed -> {
                    widgetState.update {
                        it.copy(
                            isMuscleModelInitialized = false,
                        )
                    }
                }

                is Action.MuscleAnalytics.OnWidgetVisibilityChanged -> {
                    allCoursesDataEnabled.value = analytics.isVisible
                }

                is Action.MuscleAnalytics.OnPeriodSelected -> {
                    // This branch only saves the choice and leaves widgetState unchanged.
                    musclesAnalyticsInteractor.saveLastSelectedPeriod(
                        period = analytics.period
                    )
                }

                Action.MuscleAnalytics.OnSubscriptionClick -> {
                    syntax.postSideEffect(
                        sideEffect = Navigation.OpenSubscriptionScreen(
                            "S Dashboard Widget Muscles Model",
                        ),
                    )
                }
            }
        }
    }
}
