/*
 * Writes analytics events and user properties to the debug log through Timber, leaving out the
 * params part when the map is empty.
 */
package fitness.online.app.analytics

import timber.log.Timber

class TimberAnalyticsService : AnalyticsService {

    override fun logEvent(event: String, params: Map<String, Any?>) {
        if (params.isEmpty()) {
            Timber.d("Analytics event=%s", event)
        } else {
            Timber.d("Analytics event=%s params=%s", event, params)
        }
    }

    override fun setUserProperty(name: String, value: String) {
        Timber.d("Analytics userProperty %s=%s", name, value)
    }
}
