/*
 * Keeps per-course sync markers in ClearOnLogoutStorage: two epoch-second timestamps (delta sync
 * and training-days sync) and the latest training-days updatedAt string from the server. Each
 * value is stored under a fixed prefix followed by the course id, so clearTrainingDaysSyncKeys can
 * remove every course's markers by prefix match. Timestamps are stored in whole seconds, and a
 * missing or zero value reads back as null.
 */
package fitness.online.app.data.local

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.longPref
import fitness.online.app.util.storage.stringPref
import java.time.Instant

class CourseSyncStorage(
    val storage: ClearOnLogoutStorage,
    private val instantStringConverter: InstantStringConverter,
) {
    companion object {
        /**
         * The delta-sync key uses the prefix trainingDaysPercentsSyncTime_, so course 42 maps to
         * trainingDaysPercentsSyncTime_42.
         */
        private fun lastDeltaSyncTimeKey(courseId: Long) = longPref(
            "trainingDaysPercentsSyncTime_$courseId",
        )

        private fun lastTrainingDaysSyncTimeKey(courseId: Long) = longPref(
            "trainingDaysSyncTime_$courseId",
        )

        fun trainingDaysServerUpdatedAtKey(courseId: Long) = stringPref(
            "trainingDaysServerUpdatedAt_$courseId",
        )
    }

    fun clearTrainingDaysSyncKeys() {
        storage.getKeys()
            .filter { key ->
                val name = key.name
                // These prefixes must stay identical to the ones in the companion key builders; if
                // one changes only there, its keys are no longer removed here.
                name.startsWith("trainingDaysPercentsSyncTime_") ||
                    name.startsWith("trainingDaysSyncTime_") ||
                    name.startsWith("trainingDaysServerUpdatedAt_")
            }
            .forEach { storage.remove(it) }
    }

    /**
     * A missing key defaults to 0 seconds, which takeIf turns into null. A stored timestamp of
     * exactly the epoch is therefore also reported as null.
     */
    fun getLastCourseDeltaSyncTime(courseId: Long): Instant? {
        return Instant
            .ofEpochSecond(
                storage.getValueOrDefault(
                    key = lastDeltaSyncTimeKey(
                        courseId = courseId,
                    ),
                    defaultValue = 0L,
                ),
            )
            .takeIf {
                it.epochSecond != 0L
            }
    }

    fun getLastTrainingDaysServerUpdatedAtOrNull(courseId: Long): String? {
        return storage.getValueOrNull<String>(
            key = trainingDaysServerUpdatedAtKey(
                courseId = courseId,
            ),
        )
    }

    fun getLastTrainingDaysSyncTimeOrNull(courseId: Long): Instant? {
        return Instant
            .ofEpochSecond(
                storage.getValueOrDefault(
                    key = lastTrainingDaysSyncTimeKey(
                        courseId = courseId,
                    ),
                    defaultValue = 0L,
                ),
            )
            .takeIf { it.epochSecond != 0L }
    }

    /**
     * Only epochSecond is written, so the fraction is dropped: an instant 12.9 s after the epoch
     * reads back as 12 s.
     */
    fun setLastCourseDeltaSyncTime(
        courseId: Long,
        newSyncInstant: Instant,
    ) {
        storage.setValue(
            key = lastDeltaSyncTimeKey(
                courseId = courseId,
            ),
            value = newSyncInstant.epochSecond,
        )
    }

    /**
     * When no instant is passed, the current time is recorded.
     */
    fun setLastTrainingDaysSyncTime(
        courseId: Long,
        newSyncInstant: Instant = Instant.now(),
    ) {
        storage.setValue(
            key = lastTrainingDaysSyncTimeKey(
                courseId = courseId,
            ),
            value = newSyncInstant.epochSecond,
        )
    }

    fun updateLastTrainingDaysServerUpdatedAt(
        courseId: Long,
        updatedAt: String,
    ) {
        // Locks the storage instance so the read, compare and write below run as one step against
        // other callers of this method. Without the lock, two updates could read the same previous
        // value and an older timestamp could overwrite a newer one.
        synchronized(storage) {
            val previous = getLastTrainingDaysServerUpdatedAtOrNull(
                courseId = courseId,
            )
            // Keeps whichever string parses to the later instant. If the stored value is later
            // than updatedAt, it stays. On a tie maxBy keeps the first element, which is the
            // stored value.
            val latest = listOfNotNull(previous, updatedAt)
                .maxBy { instantStringConverter.requireFromStringToInstant(it) }
            storage.setValue(
                key = trainingDaysServerUpdatedAtKey(
                    courseId = courseId,
                ),
                value = latest,
            )
        }
    }
}
