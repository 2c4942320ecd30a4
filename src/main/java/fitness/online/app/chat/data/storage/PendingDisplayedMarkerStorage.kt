/*
 * Tracks, for each companion user id, the highest displayed externalId that has not yet been
 * confirmed as sent, in storage that is cleared on logout. Saves only raise the stored value, and
 * sending uses max(pending, displayed). The value is removed only when the sent id covers it. A
 * Mutex orders these read-modify-write steps.
 */
package fitness.online.app.chat.data.storage

import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.KeyValueStorage
import fitness.online.app.util.storage.longPref
import kotlin.math.max
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Для каждого собеседника собираем те externalId, которые были отображены на экране, но еще не отправлены на сервер,
 * не соблюдая очередность.
 */
class PendingDisplayedMarkerStorage(
    private val sessionStorage: ClearOnLogoutStorage,
) {
    private val mutex = Mutex()

    /** Snapshot всех pending (companionUserId -> maxExternalId). */
    fun getAllPendingMap(): Map<Long, Long> {
        // Takes no lock. Finds keys with the prefix that pendingKey builds, parses the user id
        // from the suffix, skips suffixes that are not numbers and drops keys with no long value.
        // The prefix must stay in step with pendingKey.
        return sessionStorage.getKeys()
            .map(KeyValueStorage.Key<*>::name)
            .filter { it.startsWith("chat_pending_displayed.") }
            .mapNotNull { name ->
                val userId = name.substringAfter("chat_pending_displayed.").toLongOrNull()
                    ?: return@mapNotNull null
                val value = sessionStorage.getValueOrNull(key = pendingKey(userId))
                if (value != null) userId to value else null
            }
            .toMap()
    }

    /**
     * Wraps the unlocked scan, because Mutex is not reentrant.
     */
    suspend fun getAllPendingMapSnapshot(): Map<Long, Long> = mutex.withLock {
        getAllPendingMap()
    }

    /** Цель для отправки: берем max(pending, displayed). */
    suspend fun getTargetExternalIdForSend(companionUserId: Long, displayedExternalId: Long): Long =
        mutex.withLock {
            val pending = sessionStorage.getValueOrNull(key = pendingKey(companionUserId))
            // With pending 40 and displayed 35, the result is 40. With nothing pending, it is 35.
            max(pending ?: displayedExternalId, displayedExternalId)
        }

    /** Чистить pending только если он не новее уже отправленного значения. */
    suspend fun removePendingIfNotNewer(companionUserId: Long, sentDisplayedExternalId: Long): Unit =
        mutex.withLock {
            val pending = sessionStorage.getValueOrNull(key = pendingKey(companionUserId))
            // Pending 40 with sent 35 is kept, so the newer marker is not lost. A sent value of 40
            // or more removes it.
            if (pending != null && pending <= sentDisplayedExternalId) {
                sessionStorage.remove(key = pendingKey(companionUserId))
            }
        }

    /** Обновляем pending как max(existing, newExternalId). */
    suspend fun savePendingByUserId(companionUserId: Long, displayedExternalId: Long): Unit = mutex.withLock {
        val key = pendingKey(companionUserId)
        val existing = sessionStorage.getValueOrNull(key = key)
        // The value never goes down: existing 50 and new 45 stays 50.
        val nextValue = max(existing ?: displayedExternalId, displayedExternalId)
        sessionStorage.setValue(key = key, value = nextValue)
    }

    companion object {
        private fun pendingKey(userId: Long): KeyValueStorage.Key.LongKey =
            longPref("chat_pending_displayed.$userId")
    }
}
