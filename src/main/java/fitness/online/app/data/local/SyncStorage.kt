/*
 * Keeps sync timestamps as epoch seconds in ClearOnLogoutStorage: one per post's comments, one per
 * feed type, and one for user stats, plus a boolean for measurements. Per-post and per-feed keys
 * get their id or feed type name appended, so each post or feed has its own entry. A missing value
 * reads back as the epoch start, not as null.
 */
package fitness.online.app.data.local

import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.booleanPref
import fitness.online.app.util.storage.longPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.time.Duration
import java.time.Instant

class SyncStorage(val storage: ClearOnLogoutStorage) {

    val measurementsSyncedKey = booleanPref("measurements_synced_v2")
    val userStatsSyncedKey = longPref("user_stats_synced_ts")

    private fun getLastPostCommentsSyncTimeKey(postId: Long) = longPref("postCommentsSyncTime_$postId")

    /**
     * This never returns null; a post with no stored time yields Instant.EPOCH.
     */
    fun getLastPostCommentsSyncTime(postId: Long): Instant? {
        return Instant.ofEpochSecond(storage.getValueOrDefault(getLastPostCommentsSyncTimeKey(postId), 0L))
    }

    /**
     * Only whole seconds are stored, so 12:00:05.9 reads back as 12:00:05.
     */
    fun setLastPostCommentsSyncTime(postId: Long, newSyncInstant: Instant) {
        storage.setValue(getLastPostCommentsSyncTimeKey(postId), newSyncInstant.epochSecond)
    }

    private fun getLastPostsSyncTimeKey(feedType: FeedType) = longPref("postSyncTime_${feedType.name}")

    fun getLastPostsSyncTime(feedType: FeedType): Instant? {
        return Instant.ofEpochSecond(storage.getValueOrDefault(getLastPostsSyncTimeKey(feedType), 0L))
    }

    fun setLastPostsSyncTime(feedType: FeedType, newSyncInstant: Instant) {
        storage.setValue(getLastPostsSyncTimeKey(feedType), newSyncInstant.epochSecond)
    }

    var userStatsSyncedTS: Instant
        get() = Instant.ofEpochSecond(storage.getValueOrDefault(userStatsSyncedKey, 0L))
        set(value) {
            storage.setValue(userStatsSyncedKey, value.epochSecond)
        }

    /**
     * Starts from epoch when the key is unset, and skips a new value if it falls in the same
     * second as the last one.
     */
    fun observeUserStatsSyncedTS(): Flow<Instant> = storage.observeKeyNonNull(userStatsSyncedKey, 0L)
        .map { Instant.ofEpochSecond(it) }
        .distinctUntilChanged()

    /**
     * Example: last sync at 10:03 and now 10:06; 10:08 is after now, so the time is rewritten as
     * 10:01. Older times, and unset ones read as epoch, stay as they are.
     */
    fun resetLastPostsSyncTime(feedType: FeedType) {
        val lastTime = getLastPostsSyncTime(feedType)
        val period = Duration.ofMinutes(5)

        // A sync time less than five minutes old is moved back to five minutes before now
        if (lastTime?.plus(period)?.isAfter(Instant.now()) == true) {
            val time = Instant.now().minus(period)
            setLastPostsSyncTime(feedType, time)
        }
    }

    companion object
}
