/*
 * Runs an action at most once per period and otherwise logs the seconds left. A mutex serializes
 * the checks and reset, so concurrent callers cannot both run the action.
 */
package fitness.online.app.core.extensions

import java.time.Instant
import kotlin.time.Duration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class ExpirationTimer(
    private val period: Duration
) {
    /**
     * Instant.MIN makes the first call, and the first call after reset, always run the action.
     */
    private var expiresAt: Instant = Instant.MIN
    private val mutex = Mutex()

    suspend fun ifTimePassedDo(action: suspend () -> Unit) = mutex.withLock {
        val now = Instant.now()

        val left = expiresAt.epochSecond - now.epochSecond
        if (now.isAfter(expiresAt)) {
            Timber.tag("ExpirationTimer").i("Timer expired, do action")

            action()
            // Set only after action returns, so a throwing action is retried next call; measured
            // from the pre-action time, so with a 5-minute period a run at 10:00:00 blocks until
            // after 10:05:00.
            expiresAt = now.plusMillis(period.inWholeMilliseconds)
        } else {
            Timber.tag("ExpirationTimer").i("Timer time left = ${left}s")
        }
    }

    suspend fun reset() = mutex.withLock {
        expiresAt = Instant.MIN
    }
}
