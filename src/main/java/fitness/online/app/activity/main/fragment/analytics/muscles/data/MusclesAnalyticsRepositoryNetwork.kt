/*
 * Passes the request and cache key unchanged to fetchFromNetworkAndCache and returns its result.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.data

import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsRequest

internal suspend fun MusclesAnalyticsRepository.getNetworkAnalytics(
    request: MusclesAnalyticsRequest,
    cacheKey: String
) = fetchFromNetworkAndCache(request, cacheKey)
