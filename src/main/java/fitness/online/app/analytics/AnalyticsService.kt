/*
 * Contract that each analytics backend implements for logging events and setting user properties.
 */
package fitness.online.app.analytics

interface AnalyticsService {
    fun logEvent(event: String, params: Map<String, Any?>)
    fun setUserProperty(name: String, value: String)
}
