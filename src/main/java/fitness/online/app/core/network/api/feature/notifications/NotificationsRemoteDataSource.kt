/*
 * Declares a suspending source of notification counters, returned inside a Result.
 */
package fitness.online.app.core.network.api.feature.notifications

import fitness.online.app.core.domain.model.notification.NotificationCounters

interface NotificationsRemoteDataSource {

    suspend fun getNotificationCounters(): Result<NotificationCounters>

}
