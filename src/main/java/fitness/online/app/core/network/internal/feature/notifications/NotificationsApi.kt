/*
 * Retrofit interface whose suspend call fetches the counters JSON and parses it into
 * NotificationCountersResponse.
 */
package fitness.online.app.core.network.internal.feature.notifications

import retrofit2.http.GET

interface NotificationsApi {

    @GET("api/v2/notifications/counters")
    suspend fun getNotificationCounters(): NotificationCountersResponse
}
