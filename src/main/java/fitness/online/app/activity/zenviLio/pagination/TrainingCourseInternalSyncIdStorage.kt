/*
 * Issues increasing sync ids for training courses, persisting the last one in logout-cleared
 * key-value storage.
 */
package fitness.online.app.activity.zenviLio.pagination

import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.KeyValueStorage
import fitness.online.app.util.storage.longPref

internal class TrainingCourseInternalSyncIdStorage(
    val keyValueStorage: ClearOnLogoutStorage
) {

    val key: KeyValueStorage.Key.LongKey = longPref("training_course_sync_id")

    fun nextSyncId(): Long {
        val lastSyncId = keyValueStorage.getValueOrDefault(key, -1L)
        // The result is never below last plus one: if last is 1000 and the clock reads 990, the
        // result is 1001.
        val newSyncId = maxOf(System.currentTimeMillis(), lastSyncId + 1)
        keyValueStorage.setValue(key, newSyncId)
        return newSyncId
    }

    companion object

}
