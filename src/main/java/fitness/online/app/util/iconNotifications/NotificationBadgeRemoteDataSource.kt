package fitness.online.app.util.iconNotifications

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The server side of the app's notification badges (the unread counters).
 */
@Singleton
class NotificationBadgeRemoteDataSource @Inject constructor(
    private val notificationCountersRepository: NotificationCountersRepository,
) {
    /**
     * Called after the user has read something the counters count: the counters are fetched again
     * now rather than at the next periodic refresh.
     */
    suspend fun resetRefreshUnreadCountSourcesTimer() {
        notificationCountersRepository.refreshCounters()
    }
}
