package fitness.online.app.util.iconNotifications

import fitness.online.app.core.domain.model.notification.NotificationCounters
import fitness.online.app.core.network.api.feature.notifications.NotificationsRemoteDataSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Unread counters shown on icons: read from the server and kept in [NotificationCountersStorage].
 */
@Singleton
class NotificationCountersRepository @Inject constructor(
    private val remoteDataSource: NotificationsRemoteDataSource,
    private val countersStorage: NotificationCountersStorage,
) {

    /**
     * Emits the stored counters and every later change; null while none are stored.
     */
    fun observeCounters(): Flow<NotificationCounters?> =
        countersStorage.storage
            .observeKey(countersStorage.countersKey, null)
            .map { it?.toDomain() }

    fun getCounters(): NotificationCounters? = countersStorage.getCounters()

    /**
     * Fetches the counters and stores them; a failure keeps the stored ones and is only logged.
     */
    suspend fun refreshCounters(): Result<NotificationCounters> =
        remoteDataSource.getNotificationCounters()
            .onSuccess { countersStorage.saveCounters(it) }
            .onFailure { Timber.w(it, "Failed to refresh notification counters") }
}
