/*
 * Builds outgoing chat messages and hands them to the send service's queue. New text or media
 * messages start from a draft tied to the locally stored chat for the recipient and sent from the
 * active user, with a random UUID id, no external id and SENDING status. Resends either requeue
 * one failed message or reload every stored outgoing message whose status is in resendStatuses.
 */
package fitness.online.app.chat.data.send

import fitness.online.app.chat.domain.repository.SendMessageRepository
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.ChatMessagesLocalDataSource
import java.time.Instant
import java.util.UUID
import timber.log.Timber

class SendMessageRepositoryImpl(
    private val activeUserRepository: ActiveUserRepository,
    private val chatLocalDataSource: ChatLocalDataSource,
    private val chatMessagesLocalDataSource: ChatMessagesLocalDataSource,
    private val sendMessageService: SendMessageService
) : SendMessageRepository {

    override suspend fun sendNewTextMessage(userId: Long, bodyText: String) {
        // copy keeps every draft field except bodyText, so mediaAssets stays empty for text
        // messages.
        val message = createDraftMessageToSend(userId).copy(bodyText = bodyText)
        sendMessageService.enqueueMessages(listOf(message))
    }

    override suspend fun sendNewMediaAssetMessage(userId: Long, media: MediaAsset) {
        val message = createDraftMessageToSend(userId).copy(mediaAssets = listOf(media))
        sendMessageService.enqueueMessages(listOf(message))
    }

    override suspend fun resendErrorMessage(message: ChatMessage) {
        // Only SEND_ERROR messages are requeued here; any other status is logged as a warning and
        // the call returns without enqueuing.
        if (message.status != ChatMessageStatus.SEND_ERROR) {
            Timber.w("You are trying to make a resend message (id=${message.id}) with incorrect status ${message.status}")
            return
        }
        sendMessageService.enqueueMessages(listOf(message))
    }

    override suspend fun resendOutgoingMessagesNotSent() {
        // SENDING is matched as well as SEND_ERROR, so stored messages still marked as sending are
        // queued again along with failed ones.
        val messages = chatMessagesLocalDataSource.getAllOutgoingMessagesWithStatuses(
            resendStatuses
        )
        sendMessageService.enqueueMessages(messages)
    }

    private suspend fun createDraftMessageToSend(
        userId: Long
    ): ChatMessage {
        // requireNotNull throws IllegalArgumentException when the recipient has no local chat, so
        // nothing is enqueued.
        val chatId = requireNotNull(
            chatLocalDataSource.getChatByUserId(userId)?.chatId
        ) {
            "No chat for userId = $userId"
        }
        val activeUserId = activeUserRepository.requireActiveUserId()
        return ChatMessage(
            id = UUID.randomUUID().toString(),
            externalId = null,
            chatId = chatId,
            userIdFrom = activeUserId,
            userIdTo = userId,
            bodyText = null,
            createTime = Instant.now(),
            status = ChatMessageStatus.SENDING,
            type = ChatMessageType.OUTGOING,
            mediaAssets = emptyList()
        )
    }

    companion object {
        val resendStatuses = listOf(
            ChatMessageStatus.SENDING,
            ChatMessageStatus.SEND_ERROR,
        )
    }
}
