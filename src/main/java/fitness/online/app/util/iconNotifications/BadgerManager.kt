/*
 * onInit must be called to start it. It then collects the stored counters on the app IO scope and
 * publishes their sum as a state flow.
 */
package fitness.online.app.util.iconNotifications

import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Keeps the number for the launcher icon badge: the sum of the unread counters.
 */
@Singleton
class BadgerManager @Inject constructor(
    private val appIoScope: AppIoScope,
    private val notificationCountersRepository: NotificationCountersRepository,
) {
    private val mutableBadgeCount = MutableStateFlow(0)

    /**
     * Read-only view that stays 0 before onInit and while no counters are stored. For example, 3
     * unread feed, 1 invoice or training and 1 incomplete profile give 5.
     */
    val badgeCount: StateFlow<Int> = mutableBadgeCount

    fun onInit() {
        notificationCountersRepository.observeCounters()
            .map { counters ->
                counters?.let { it.unreadFeed + it.unreadInvoicesOrTrainings + it.profileIncomplete } ?: 0
            }
            .distinctUntilChanged()
            .onEach { mutableBadgeCount.value = it }
            .launchInTracking(appIoScope)
    }
}
