/*
 * Fans analytics calls out to every injected service inside the analytics scope, so callers do not
 * wait for any backend. Event and parameter names are trimmed, lowercased, given underscores for
 * spaces and cut to 40 characters, and names that end up blank are logged and dropped. Each
 * service call is wrapped so that a failure in one service is logged without stopping the rest.
 */
package fitness.online.app.analytics

import kotlinx.coroutines.launch
import timber.log.Timber

class AppAnalyticsLogger(
    private val services: Set<@JvmSuppressWildcards AnalyticsService>,
    private val scope: AppAnalyticsScope,
) {

    fun logEvent(event: String, params: Map<String, Any?>) {
        scope.launch {
            val safeEvent = event.sanitizeName()
            if (safeEvent.isBlank()) {
                Timber.w("Analytics event name is blank after sanitizing: $event")
                return@launch
            }

            val safeParams = if (params.isEmpty()) {
                emptyMap<String, Any?>()
            } else {
                buildMap<String, Any?> {
                    params.forEach { (key, value) ->
                        val safeKey = key.sanitizeName()

                        if (safeKey.isBlank()) {
                            Timber.w("Analytics param name is blank after sanitizing: %s", key)
                            return@forEach
                        }

                        // Keys that sanitize alike collide, and the later one wins: "Plan Id" and
                        // "plan_id" both become plan_id.
                        put(safeKey, value)
                    }
                }
            }

            services.forEach { service ->
                runCatching {
                    service.logEvent(safeEvent, safeParams)
                }.onFailure { throwable ->
                    Timber.e(throwable, "Failed to log analytics event: $safeEvent")
                }
            }
        }
    }

    fun logEvent(event: String, builder: AnalyticsParams.() -> Unit) {
        logEvent(event, AnalyticsParams.build(builder))
    }

    fun logEvent(event: String, vararg params: Pair<String, Any?>) {
        // The conversion runs on the caller's thread, so an unsupported value type throws here
        // before anything is launched.
        logEvent(event, analyticsParamsOf(params.asList()))
    }

    fun setUserProperty(name: String, value: String) {
        scope.launch {
            // Values are cut to 36 characters, while the name is passed on as given, without
            // sanitizing.
            val safeValue = value.take(36)

            services.forEach { service ->
                runCatching {
                    service.setUserProperty(name, safeValue)
                }.onFailure { throwable ->
                    Timber.e(throwable, "Failed to set user property: $name")
                }
            }
        }
    }

    companion object {
        private fun String.sanitizeName(): String =
            trim()
                .lowercase()
                .replace(' ', '_')
                .take(40)
    }
}
