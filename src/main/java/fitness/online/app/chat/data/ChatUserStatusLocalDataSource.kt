/*
 * Keeps one state flow of online status per chat user id, so observers and updates share that
 * flow. A mutex guards the map, and observing or updating an unknown user creates its flow.
 * Entries are never dropped; removal and reset only set flows back to UNAVAILABLE.
 */
package fitness.online.app.chat.data

import fitness.online.app.core.domain.model.chat.ChatUserOnlineStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class ChatUserStatusLocalDataSource {
    private val statuses = mutableMapOf<Long, MutableStateFlow<ChatUserOnlineStatus>>()
    private val mutex = Mutex()

    suspend fun observeStatus(userId: Long): Flow<ChatUserOnlineStatus> =
        mutex.withLock {
            // Observers and later updates share this flow, so subscribing before any update gives
            // UNAVAILABLE first, then each new value.
            statuses.getOrPut(userId) {
                MutableStateFlow(ChatUserOnlineStatus.UNAVAILABLE)
            }
                .onSubscription { Timber.d("observerStatus - onSubscription, userId=$userId") }
                .onCompletion { Timber.d("observerStatus - onCompletion, userId=$userId") }
        }

    suspend fun removeStatusByUserId(userId: Long) {
        Timber.d("removeStatusByUserId userId=$userId")
        mutex.withLock {
            // Unknown ids are ignored here, and no flow is created.
            statuses[userId]?.value = ChatUserOnlineStatus.UNAVAILABLE
        }
    }

    suspend fun resetUserStatuses() {
        Timber.d("resetUserStatuses")
        mutex.withLock {
            statuses.values.forEach {
                it.value = ChatUserOnlineStatus.UNAVAILABLE
            }
        }
    }

    suspend fun updateStatus(userId: Long, isOnline: Boolean) {
        Timber.d("updateStatus userId=$userId, isOnline=$isOnline")
        mutex.withLock {
            val status = if (isOnline) {
                ChatUserOnlineStatus.ONLINE
            } else {
                ChatUserOnlineStatus.OFFLINE
            }

            // An update for a user nobody observes yet still stores a flow, so a later observer
            // gets this status at once instead of UNAVAILABLE.
            if (statuses[userId] != null) {
                statuses[userId]?.value = status
            } else {
                statuses[userId] = MutableStateFlow(status)
            }
        }
    }
}
