/*
 * Queues an analytics load for a period by emitting a request onto loadRequests inside an intent
 * block.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod

fun MusclesViewModel.triggerLoad(period: MusclesAnalyticsPeriod) {
    intent {
        loadRequests.emit(MusclesViewModel.AnalyticsLoadRequest(period))
    }
}
