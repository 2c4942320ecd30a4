/*
 * Keeps one last-sync time for each training day of a course, keyed by course id and day id. It
 * can also wipe all of these times at once by their shared key prefix.
 */
package fitness.online.app.data.local

import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.KeyValueStorage
import fitness.online.app.util.storage.longPref
import java.time.Instant

class TrainingDaysSyncStorage(val storage: ClearOnLogoutStorage) {

    /**
     * Removes every key that starts with the day-sync prefix, whatever course or day it belongs
     * to.
     */
    fun clearDaySyncTimes() {
        storage.getKeys()
            .filter { it.name.startsWith("daySyncTime_") }
            .forEach { storage.remove(it) }
    }

    private fun getTrainingDayDeltaSyncTimeKey(courseId: Long, dayId: Long): KeyValueStorage.Key.LongKey =
        longPref("daySyncTime_${courseId}_$dayId")

    fun getLastTrainingDayDeltaSyncTime(courseId: Long, dayId: Long): Instant? {
        val ts = Instant.ofEpochSecond(storage.getValueOrDefault(getTrainingDayDeltaSyncTimeKey(courseId, dayId), 0L))
        // A stored zero, or no value at all, means never synced and gives null.
        return if (ts.epochSecond != 0L) ts else null
    }

    fun setLastTrainingDayDeltaSyncTime(courseId: Long, dayId: Long, newSyncInstant: Instant) {
        storage.setValue(getTrainingDayDeltaSyncTimeKey(courseId, dayId), newSyncInstant.epochSecond)
    }

    companion object
}
