/*
 * Keeps one StateFlow of typing status per user id, shared by observers and updaters. The mutex
 * guards only the map, since the returned flow is collected after the lock is released.
 */
package fitness.online.app.chat.data.typing

import fitness.online.app.chat.model.TypingStatus
import fitness.online.app.chat.model.UserTypingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class UserTypingStatusLocalDataStorage {

    /**
     * Entries are added on first observe or update and never removed here.
     */
    private val statusByUserId = mutableMapOf<Long, MutableStateFlow<TypingStatus>>()
    private val mutex = Mutex()

    suspend fun observeStatus(userId: Long): Flow<TypingStatus> =
        mutex.withLock {
            // A user not yet updated starts as NO_TYPING, which a new collector receives at once.
            val flow = statusByUserId.getOrPut(userId) { MutableStateFlow(TypingStatus.NO_TYPING) }

            flow
                .onSubscription {
                    Timber.d("observeStatus - onSubscription, userId=$userId")
                }
                .onCompletion {
                    Timber.d("observeStatus - onCompletion, userId=$userId")
                }
        }

    suspend fun updateStatus(userTypingStatus: UserTypingStatus) =
        mutex.withLock {
            Timber.d("updateStatus: status = $userTypingStatus")
            val userId = userTypingStatus.userId
            val newStatus = userTypingStatus.typingStatus

            val flow = statusByUserId
                .getOrPut(userId) { MutableStateFlow(newStatus) }

            // StateFlow skips equal values, so repeating the current status emits nothing.
            flow.update { newStatus }
        }
}
