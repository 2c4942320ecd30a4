/*
 * Waits STATS_RECALC_HEAD_START_MS, then resets the stored user-stats sync value to 0L.
 */
package fitness.online.app.model.api.courses

import kotlinx.coroutines.delay

suspend fun TrainingCoursesRepository.scheduleUserStatsRefresh() {
    delay(TrainingCoursesRepository.Companion.STATS_RECALC_HEAD_START_MS)
    val storage = syncStorage
    storage.storage.setValue(storage.userStatsSyncedKey, 0L)
}
