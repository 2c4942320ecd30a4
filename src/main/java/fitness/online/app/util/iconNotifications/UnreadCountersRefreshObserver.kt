/*
 * onInit collects the foreground state on the app IO scope. distinctUntilChanged and the filter
 * pass only a change to foreground, so a repeated true does not refresh twice.
 */
package fitness.online.app.util.iconNotifications

import fitness.online.app.AppForegroundObserver
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

/**
 * Refreshes the unread counters each time the app comes to the foreground.
 */
@Singleton
class UnreadCountersRefreshObserver @Inject constructor(
    private val appIoScope: AppIoScope,
    private val appForegroundObserver: AppForegroundObserver,
    private val notificationCountersRepository: NotificationCountersRepository,
) {
    fun onInit() {
        // refreshCounters runs inside onEach, so the next foreground change waits until the fetch
        // ends. A failure comes back as a Result and is logged, not thrown, so collection goes on.
        appForegroundObserver.observeForeground()
            .distinctUntilChanged()
            .filter { isForeground -> isForeground }
            .onEach { notificationCountersRepository.refreshCounters() }
            .launchInTracking(appIoScope)
    }
}
