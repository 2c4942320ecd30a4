/*
 * Sends XMPP chat-state notifications (composing, active, paused) to chat partners and keeps
 * typing updates from repeating too often. sendTypingStatus drops a status equal to the previous
 * one within a second. Otherwise it sends the status through the chat manager and, when the
 * partner has changed, sends a stop status to the previous partner. Each failed send is kept per
 * user in a pending map that retryToSendStatuses works through later, removing each entry that
 * succeeds. Both public methods run under one mutex, so the map and the last-status fields are
 * used by one caller at a time.
 */
package fitness.online.app.chat.data.typing

import fitness.online.app.chat.data.manager.ChatManagerProvider
import fitness.online.app.chat.data.model.mapper.JitUserMapper
import fitness.online.app.chat.model.TypingStatus
import fitness.online.app.chat.model.UserTypingStatus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import org.jivesoftware.smack.packet.StanzaBuilder
import timber.log.Timber

/**
 * Класс для отправки изменений статуса ввода
 */
class XmppChatStateSender(
        private val chatManagerProvider: ChatManagerProvider,
        private val jitUserMapper: JitUserMapper
) {

    companion object {

        /**
         * Период времени, в течение которого не отправляется статус.
         * То есть если было отправлено сообщение с тем же статусом в течении данного периода времени, то оно не будет отправлено
         */
        private const val DEBOUNCE_TIMEOUT = 1000L
    }

    /**
     * Holds at most one unsent status per user id, the latest failure, which overwrites any older
     * one; insertion order sets the retry order.
     */
    private val pendingStatuses = LinkedHashMap<Long, UserTypingStatus>()

    private var lastStatus: UserTypingStatus? = null

    /**
     * Updated after every status that is not debounced, even when its send failed, so a failed
     * status is still debounced for a second.
     */
    private var lastSentTime: Long = 0

    private val mutex = Mutex()

    private suspend fun sendTypingStatusInternal(status: UserTypingStatus): Boolean {
        Timber.d("Send typing status $status")

        val jid = jitUserMapper.toJid(status.userId)
        // Maps the typing model onto XMPP chat states: TYPING to composing, PAUSE to paused,
        // NO_TYPING to active.
        val chatState = when (status.typingStatus) {
            TypingStatus.TYPING -> ChatState.composing
            TypingStatus.NO_TYPING -> ChatState.active
            TypingStatus.PAUSE -> ChatState.paused
        }

        return try {
            val chatManager = chatManagerProvider.getChatManager()
            val chat = chatManager.chatWith(jid)

            // Returning false here, like a thrown error, makes the caller store the status for
            // retry.
            if (chat == null) {
                Timber.w("Error to get Chat instance for $status")
                return false
            }
            // Статус отправляется пустым сообщением с расширением ChatStateExtension
            val message = StanzaBuilder.buildMessage()
                    .build()

            message.addExtension(ChatStateExtension(chatState))

            chat.send(message)
            Timber.d("Typing status was sent: $status")
            true
        } catch (t: Throwable) {
            Timber.e(t, "Error to send typing status for $status")
            false
        }
    }

    private suspend fun tryToSendTypingStatus(status: UserTypingStatus) {
        Timber.d("Try to update status remote: $status")

        val isSent = sendTypingStatusInternal(status)

        if (isSent) {
            Timber.d("Success to update status: $status")
            pendingStatuses.remove(status.userId)
        } else {
            Timber.d("Error to update status: $status")
            pendingStatuses[status.userId] = status
        }
    }

    /**
     * With no previous status, both checks pass because null differs from any id and any status,
     * but the let below then sends nothing. Example: last status is TYPING for user 1 and the new
     * one is for user 2, so user 1 gets a NO_TYPING copy.
     */
    private suspend fun updateStatusToStopIfPartnerHasChanged(updatedTypingStatus: UserTypingStatus) {
        // Если собеседник поменялся, то отправляем стоп-статус предыдущему собеседнику
        if (lastStatus?.userId != updatedTypingStatus.userId
                && lastStatus?.typingStatus != TypingStatus.NO_TYPING) {

            Timber.d("Partner has changed from $lastStatus to $updatedTypingStatus")

            lastStatus
                    ?.copy(typingStatus = TypingStatus.NO_TYPING)
                    ?.let { tryToSendTypingStatus(it) }
        }
    }

    /**
     * Повторно отправляет статусы, которые не удалось отправить ранее
     */
    suspend fun retryToSendStatuses() = mutex.withLock {
        Timber.d("retryToSendStatuses count = ${pendingStatuses.size}")
        // The values are copied into a set first, so removing entries from the map inside the loop
        // does not disturb the iteration. Failed entries stay for the next retry.
        pendingStatuses.values.toSet().forEach { status ->
            val isSent = sendTypingStatusInternal(status)

            if (isSent) {
                pendingStatuses.remove(status.userId)
            }
        }
    }

    suspend fun sendTypingStatus(updatedTypingStatus: UserTypingStatus) = mutex.withLock {

        Timber.d("--> updateTypingStatus: $updatedTypingStatus")

        // Example: after TYPING is sent at 0 ms, an equal TYPING at 900 or 1000 ms is skipped,
        // while one at 1001 ms is sent.
        val isTooFrequentStatus = (updatedTypingStatus == lastStatus) &&
                (lastSentTime + DEBOUNCE_TIMEOUT >= System.currentTimeMillis())

        // Пропускаем статус, если он повторяется слишком часто
        if (isTooFrequentStatus) return@withLock

        // The new status goes out before the previous partner gets the stop status.
        tryToSendTypingStatus(updatedTypingStatus)
        updateStatusToStopIfPartnerHasChanged(updatedTypingStatus)

        lastStatus = updatedTypingStatus
        lastSentTime = System.currentTimeMillis()

        Timber.d("<-- updateTypingStatus")
    }
}
