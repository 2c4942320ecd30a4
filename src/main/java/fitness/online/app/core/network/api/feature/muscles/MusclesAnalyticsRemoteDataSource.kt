package fitness.online.app.core.network.api.feature.muscles

import fitness.online.app.core.domain.model.analytics.MusclesAnalytics
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsRequest

/**
 * Suspend contract that turns a MusclesAnalyticsRequest into MusclesAnalytics, with any failure
 * carried in the returned Result.
 */
interface MusclesAnalyticsRemoteDataSource {
    suspend fun getMusclesAnalytics(request: MusclesAnalyticsRequest): Result<MusclesAnalytics>
}
