package fitness.online.app.util.iconNotifications

import fitness.online.app.core.domain.model.notification.NotificationCounters
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The unread counters that screens show beside their titles and tabs. */
class NotificationIconsHelper @Inject constructor(
    private val countersRepository: NotificationCountersRepository
) {

    /** The stored counters and each later change, once some are stored. */
    fun observeUnreadCount(): Flow<NotificationCounters> = countersRepository.observeCounters().filterNotNull()

    fun unreadCount(): NotificationCounters? = countersRepository.getCounters()
}
