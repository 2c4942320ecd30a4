/*
 * Rebuilds the dashboard's muscleAnalyticsItem from an InvalidatePayload inside a sub-intent of
 * the handler's shared syntax. A disabled widget clears the item. Otherwise
 * muscleAnalyticsWidgetBuilder builds it from the payload and the active user's gender, and the
 * result is reduced into state.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.analytics.modelviewer.MuscleModelType
import fitness.online.app.analytics.modelviewer.toMuscleModelType

internal class InvalidatePayloadHandler(
    private val handler: DashboardMuscleAnalyticsActionHandler,
) {
    suspend fun handle(payload: DashboardMuscleAnalyticsActionHandler.InvalidatePayload) {
        with(handler) {
            syntax.subIntent {

                // Clearing the item removes the widget, and the early return skips the gender
                // lookup and the builder call.
                if (!payload.isWidgetEnabled) {
                    reduce { state.copy(muscleAnalyticsItem = null) }
                    return@subIntent
                }

                // If the active user, its gender or the mapped model type is null, MAN is used.
                val gender = activeUserRepository.activeUserCore
                    ?.gender
                    ?.toMuscleModelType()
                    ?: MuscleModelType.MAN

                val muscleItem = muscleAnalyticsWidgetBuilder
                    .buildDelegateItem(
                        selectedPeriod = payload.selectedPeriod,
                        markers = payload.markers,
                        gender = gender,
                        isMuscleMarkersEnabled = payload.isMuscleMarkersEnabled,
                        hasSubscriptionOrTrial = payload.hasSubscriptionOrTrial,
                        isMuscleModelInitialized = payload.isMuscleModelInitialized,
                    )

                // The reduce replaces only muscleAnalyticsItem and leaves the other state fields
                // as they were.
                reduce { state.copy(muscleAnalyticsItem = muscleItem) }
            }
        }
    }
}
