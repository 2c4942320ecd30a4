/*
 * Sends events to Firebase Analytics by copying the parameter map into a Bundle, and passes user
 * properties straight through.
 */
package fitness.online.app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsService(
    private val analytics: FirebaseAnalytics
) : AnalyticsService {

    override fun logEvent(event: String, params: Map<String, Any?>) {
        val bundle = Bundle()

        params.forEach { (key, value) ->
            when (value) {
                null -> Unit

                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putInt(key, if (value) 1 else 0)
                is Float -> bundle.putDouble(key, value.toDouble())

                else -> bundle.putString(key, value.toString())
            }
        }

        analytics.logEvent(event, bundle)
    }

    override fun setUserProperty(name: String, value: String) {
        analytics.setUserProperty(name, value)
    }
}
