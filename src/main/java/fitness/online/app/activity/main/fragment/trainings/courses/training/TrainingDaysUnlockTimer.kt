/*
 * Schedules one delayed event for the next training day due to unlock and publishes that day's id
 * on a shared flow. Each call picks the earliest future unlock among days that are ready to unlock
 * and have a time. It then cancels any pending timer and starts a new one in the app IO scope, so
 * at most one timer is pending.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.util.coroutines.AppIoScope
import java.time.Duration
import java.time.Instant
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TrainingDaysUnlockTimer(
    private val appIoScope: AppIoScope
) {

    /**
     * With no replay, an id emitted while nothing collects is lost.
     */
    private val dayUnlockEvents = MutableSharedFlow<Long>()
    fun observeDayUnlockEvents(): SharedFlow<Long> = dayUnlockEvents
    private var unlockTimerJob: Job? = null

    fun scheduleNextUnlockTimerIfNeeded(trainingDays: List<TrainingDay>) {
        val now = Instant.now()
        val nearestUnlock = trainingDays
            .filter { it.isReadyToUnlock && it.unlockedAt != null }
            .sortedBy { it.unlockedAt }
            .firstOrNull { it.unlockedAt!!.isAfter(now) }
        // If no day unlocks after now, nothing is scheduled and any earlier timer keeps running.
        nearestUnlock ?: return
        // fires 2 s after the unlock moment
        val delay = Duration.between(now, requireNotNull(nearestUnlock.unlockedAt) { "Expected non-null unlockedAt - its filtered" }).toMillis() + 2000
        unlockTimerJob?.cancel()
        unlockTimerJob = appIoScope.launchTracking(EmptyCoroutineContext) {
            delay(delay)
            dayUnlockEvents.emit(nearestUnlock.id)
        }
    }

    companion object
}
