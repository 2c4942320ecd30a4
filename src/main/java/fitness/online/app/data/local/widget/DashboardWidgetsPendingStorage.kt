/*
 * Stores at most one pending dashboard widgets snapshot as a single JSON string, next to the id of
 * a snapshot whose sync failed. Saving reads the current snapshot to pick a larger id, writes the
 * new JSON, and then clears the failed id. Every read path turns the stored string back into a
 * snapshot through parseSnapshot.
 */
package fitness.online.app.data.local.widget

import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.KeyValueStorage
import fitness.online.app.util.storage.longPref
import fitness.online.app.util.storage.stringPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import timber.log.Timber
import kotlin.math.max

class DashboardWidgetsPendingStorage(
    val storage: ClearOnLogoutStorage,
) {

    val pendingSnapshotKey = stringPref("dashboard_widgets_pending_snapshot")
    val syncFailedSnapshotIdKey = longPref("dashboard_widgets_sync_failed_snapshot_id")

    fun getPendingSnapshot(): DashboardWidgetsPendingSnapshot? =
        parseSnapshot(storage.getValueOrNull(pendingSnapshotKey))

    /**
     * distinctUntilChanged compares the parsed data class values, so rewriting the same stored
     * content does not emit again.
     */
    fun observePendingSnapshot(): Flow<DashboardWidgetsPendingSnapshot?> =
        storage
            .observeKey(pendingSnapshotKey, null)
            .map { stored -> parseSnapshot(stored) }
            .distinctUntilChanged()

    fun observeSyncFailedSnapshotId(): Flow<Long?> =
        storage.observeKey(syncFailedSnapshotIdKey, null)

    fun savePendingSnapshot(
        userId: Long,
        mobileWidgetsJson: String,
    ) {
        // This is zero when nothing is stored or the stored value fails to parse, so the first id
        // is simply the current time.
        val previousSnapshotId = getPendingSnapshot()?.snapshotId ?: 0L
        // If the clock reads 1000 while the stored id is 1500, the new id becomes 1501.
        val snapshot = DashboardWidgetsPendingSnapshot(
            userId = userId,
            // Snapshot ids must keep growing, even if the clock goes back.
            snapshotId = max(System.currentTimeMillis(), previousSnapshotId + 1L),
            mobileWidgetsJson = mobileWidgetsJson,
        )
        storage.setValue(
            key = pendingSnapshotKey,
            value = JSONObject()
                .put("userId", snapshot.userId)
                .put("snapshotId", snapshot.snapshotId)
                .put("mobileWidgetsJson", snapshot.mobileWidgetsJson)
                .toString(),
        )
        // A newer snapshot replaces any earlier failure, so the failed-id marker is cleared only
        // after the new value is written.
        storage.remove(syncFailedSnapshotIdKey)
    }

    companion object {
        /**
         * Returns null for null input. A missing field, a wrong type or invalid JSON is logged and
         * also gives null instead of throwing.
         */
        fun parseSnapshot(raw: String?): DashboardWidgetsPendingSnapshot? {
            val json = raw ?: return null
            return try {
                JSONObject(json).run {
                    DashboardWidgetsPendingSnapshot(
                        userId = getLong("userId"),
                        snapshotId = getLong("snapshotId"),
                        mobileWidgetsJson = getString("mobileWidgetsJson"),
                    )
                }
            } catch (error: Throwable) {
                Timber.e(error, "Failed to parse pending dashboard widgets snapshot")
                null
            }
        }
    }
}
