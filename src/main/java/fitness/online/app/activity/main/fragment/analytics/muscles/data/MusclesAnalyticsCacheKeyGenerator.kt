/*
 * Turns a muscles analytics request into a short cache key string. A request with a workout result
 * id is keyed by that id alone. Otherwise the key is built from a fixed label for the period plus
 * the course id. The key object is serialized with the storage Gson, and the hash code of that
 * JSON is returned as a decimal string.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.data

import com.google.gson.Gson

import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsRequest
import fitness.online.app.util.storage.StorageGsonFactory

class MusclesAnalyticsCacheKeyGenerator {

    private val gson: Gson = StorageGsonFactory.create()

    data class CanonicalKey(
        val period: String?,
        val courseId: Long?,
        val workoutResultId: Long?,
    )

    @Suppress("HardCodedStringLiteral")
    private companion object {
        const val PERIOD_KEY_LAST = "LAST_WORKOUT"
        const val PERIOD_KEY_WEEK = "WEEK"
        const val PERIOD_KEY_MONTH = "MONTH"
        const val PERIOD_KEY_ALL = "ALL_TIME"
    }

    fun generateKeyHash(request: MusclesAnalyticsRequest): String {
        // Nulling period and course makes every request for the same workout result share one key.
        val key = if (request.workoutResultId != null) {
            CanonicalKey(
                period = null,
                courseId = null,
                workoutResultId = request.workoutResultId,
            )
        } else {
            CanonicalKey(
                period = when (request.period) {
                    MusclesAnalyticsPeriod.LAST_WORKOUT -> PERIOD_KEY_LAST
                    MusclesAnalyticsPeriod.WEEK -> PERIOD_KEY_WEEK
                    MusclesAnalyticsPeriod.MONTH -> PERIOD_KEY_MONTH
                    else -> PERIOD_KEY_ALL
                },
                courseId = request.courseId,
                workoutResultId = null,
            )
        }
        // String.hashCode is a 32-bit int, so the key can be negative, such as "-1234".
        return gson.toJson(key).hashCode().toString()
    }
}
