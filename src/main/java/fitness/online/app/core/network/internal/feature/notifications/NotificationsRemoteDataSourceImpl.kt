/*
 * Fetches counters through NotificationsApi, rejects a response that has no counters object, and
 * maps the rest to the domain model.
 */
package fitness.online.app.core.network.internal.feature.notifications

import fitness.online.app.core.domain.model.notification.NotificationCounters
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.notifications.NotificationsRemoteDataSource

internal class NotificationsRemoteDataSourceImpl(
    private val api: NotificationsApi,
    private val apiMapper: NotificationsApiMapper,
) : NotificationsRemoteDataSource {

    override suspend fun getNotificationCounters(): Result<NotificationCounters> =
        coRunCatching {
            // A null counters throws IllegalArgumentException inside the coRunCatching block, the
            // same place where any error from the API call is raised.
            requireNotNull(api.getNotificationCounters().counters) { "Notification counters missing in response" }
                .let(apiMapper::mapToDomain)
        }
}
