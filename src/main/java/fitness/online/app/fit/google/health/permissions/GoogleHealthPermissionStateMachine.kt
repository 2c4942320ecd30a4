/*
 * Chooses the next Google Health permission request config from the stored request count and the
 * new-user flag. Callers read getNextRequestConfig before asking and call recordRequest afterward,
 * since only recordRequest advances the count.
 */
package fitness.online.app.fit.google.health.permissions

import fitness.online.app.fit.google.health.permissions.GoogleHealthRequestPermissionType.RUNTIME
import fitness.online.app.fit.google.health.permissions.GoogleHealthRequestPermissionType.SETTINGS
import java.time.Instant
import kotlin.time.Duration.Companion.days

class GoogleHealthPermissionStateMachine(
    val requestStorage: GoogleHealthPermissionRequestStorage
) {
    fun recordRequest() {
        requestStorage.requestCount += 1
        // Stored as epoch milliseconds, the same unit as the day intervals passed to the configs.
        requestStorage.lastRequestTimestamp = Instant.now().toEpochMilli()
    }

    fun getNextRequestConfig(): GoogleHealthRequestConfig {
        val previousRequestsCount = requestStorage.requestCount
        // Example: with two recorded requests, requestNumber is 3, so a flagged new user gets
        // SETTINGS with 14 days in milliseconds. Every request after the third reuses the 28-day
        // config.
        val requestNumber = previousRequestsCount + 1

        return when {
            requestStorage.isNewUser -> {
                when (requestNumber) {
                    1 -> GoogleHealthRequestConfig(true, RUNTIME)
                    2 -> GoogleHealthRequestConfig(true, RUNTIME, 7.days.inWholeMilliseconds)
                    3 -> GoogleHealthRequestConfig(true, SETTINGS, 14.days.inWholeMilliseconds)
                    else -> GoogleHealthRequestConfig(true, SETTINGS, 28.days.inWholeMilliseconds)
                }
            }
            else -> {
                when (requestNumber) {
                    1 -> GoogleHealthRequestConfig(false, RUNTIME)
                    2 -> GoogleHealthRequestConfig(true, SETTINGS, 7.days.inWholeMilliseconds)
                    3 -> GoogleHealthRequestConfig(true, SETTINGS, 14.days.inWholeMilliseconds)
                    else -> GoogleHealthRequestConfig(true, SETTINGS, 28.days.inWholeMilliseconds)
                }
            }
        }
    }

    companion object
}
