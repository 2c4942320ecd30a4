package fitness.online.app.activity.main.fragment.analytics.muscles.analytics

import fitness.online.app.analytics.AppAnalyticsLogger

/**
 * Аналитика модели мышц.
 */
class MuscleModelAnalytics(private val logger: AppAnalyticsLogger)
