/*
 * Saves outgoing chat messages locally as SENDING, queues their ids and sends each one to the
 * server, then records the result. enqueueMessages writes the messages and puts their ids into an
 * unbounded channel. The collector started by onInit takes ids in order and passes each to
 * handleMessageToSendId on a dispatcher limited to three IO threads. Each message is re-read from
 * the local store, its available media is uploaded and it is sent over XMPP. It is then saved as
 * SENT, or as SEND_ERROR with a notification. messageIdsInProgress is the state shared between
 * these steps.
 */
package fitness.online.app.chat.data.send

import fitness.online.app.chat.data.AutoReadMarkerApplier
import fitness.online.app.chat.data.ChatListRepository
import fitness.online.app.chat.data.ChatMediaRemoteDataSource
import fitness.online.app.chat.data.ChatMessagesNotificationManager
import fitness.online.app.chat.data.XmppMessagesRemoteDataSource
import fitness.online.app.chat.data.model.mapper.XmppMessageMapper
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.api.ChatMessagesLocalDataSource
import fitness.online.app.database.api.ChatMessagesSaveLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.time.Instant
import java.util.concurrent.ConcurrentSkipListSet

/**
 * Отправляет исходящие сообщения последовательно.
 */
class SendMessageService(
    private val chatScope: AppIoScope,
    private val chatListRepository: ChatListRepository,
    private val chatMessagesLocalDataSource: ChatMessagesLocalDataSource,
    private val chatMessagesSaveLocalDataSource: ChatMessagesSaveLocalDataSource,
    private val xmppMessagesRemoteDataSource: XmppMessagesRemoteDataSource,
    private val chatMediaRemoteDataSource: ChatMediaRemoteDataSource,
    private val chatMessagesNotificationManager: ChatMessagesNotificationManager,
    private val xmppMessageMapper: XmppMessageMapper,
    private val autoReadMarkerApplier: AutoReadMarkerApplier,
) {

    /**
     * Unlimited capacity, so send in enqueueMessages never waits for the consumer; only ids travel
     * here, and the message itself is re-read when handled.
     */
    private val messagesToSendChannel = Channel<String>(Channel.UNLIMITED)
    /**
     * Concurrent set of ids currently being handled, checked and cleared in handleMessageToSendId.
     */
    private val messageIdsInProgress = ConcurrentSkipListSet<String>()
    /**
     * Three threads are allowed, but the collector in onInit waits for each withContext to return
     * before taking the next id.
     */
    private val sendDispatcher = Dispatchers.IO.limitedParallelism(3, "SendMessagesContext")

    /**
     * Each message gets a new createTime and SENDING status and is saved before its id is queued,
     * so the status check in handleMessageToSendId passes; an empty list queues nothing.
     */
    suspend fun enqueueMessages(chatMessages: List<ChatMessage>) {
        Timber.d("enqueueMessages: count = ${chatMessages.size}")
        val messages = chatMessages.map { it.copy(createTime = Instant.now(), status = ChatMessageStatus.SENDING) }
        chatMessagesSaveLocalDataSource.saveMessages(messages)
        messages.forEach { messagesToSendChannel.send(it.id) }
    }

    /**
     * Ids queued before this call stay buffered until it runs; consumeAsFlow allows a single
     * collection, so a second collection fails.
     */
    fun onInit() {
        Timber.d("onInit")
        messagesToSendChannel.consumeAsFlow()
            .onEach { id ->

                withContext(sendDispatcher) {
                    handleMessageToSendId(id)
                }
            }
            .launchInTracking(chatScope)
    }

    private suspend fun handleMessageToSendId(id: String) {
        Timber.d("handleMessageToSendId: id = $id")

        // A duplicate id already being handled is dropped here. The id is removed when the message
        // is skipped, or in finally once the try block starts.
        if (!messageIdsInProgress.add(id)) {
            return
        }

        // Re-reading picks up any status change made between enqueueing and handling.
        val message = chatMessagesLocalDataSource.getMessageById(id)

        // Only messages still in SENDING go on; a missing, SENT or SEND_ERROR message is dropped
        // without any change.
        if (message == null || message.status != ChatMessageStatus.SENDING) {
            messageIdsInProgress.remove(id)
            return
        }

        try {
            Timber.d("Try to send message: $message")
            chatListRepository.createChatOnServerIfNeed(message.chatId)
            // sendMessageToServer supplies the server external id and create time; the SENT status
            // is set here.
            val sentMessage = sendMessageToServer(message).copy(status = ChatMessageStatus.SENT)
            saveSuccessMessage(sentMessage)
        } catch (e: Exception) {
            // Reached on any exception from chat creation, media upload, the 15 s timeout or the
            // XMPP send.
            Timber.e(e, "Send message error. MessageId = $id")

            changeMessageStatusToError(id)
        } finally {
            messageIdsInProgress.remove(id)
        }
    }

    /**
     * Re-reads the stored record instead of using the in-memory copy, so media already saved by
     * uploadMediaToServer is kept; if the record is gone, nothing is saved or notified.
     */
    private suspend fun changeMessageStatusToError(id: String) {
        val resultMessage = chatMessagesLocalDataSource.getMessageById(id)
            ?.copy(status = ChatMessageStatus.SEND_ERROR)
            ?: return
        chatMessagesSaveLocalDataSource.saveMessages(listOf(resultMessage))
        chatMessagesNotificationManager.notifyOfMessage(resultMessage)
    }

    private suspend fun saveSuccessMessage(message: ChatMessage) {
        chatMessagesSaveLocalDataSource.saveMessages(listOf(message))
        Timber.d("Message has send: $message")
        // Without an external id, no read marker is applied.
        val externalId = message.externalId ?: return
        val chatId = message.chatId
        // For an INCOMING message the companion is the sender, otherwise the recipient.
        val otherUserId = if (message.type == ChatMessageType.INCOMING) {
            message.userIdFrom
        } else {
            message.userIdTo
        }
        autoReadMarkerApplier.applyIfNeeded(
            chatId = chatId,
            companionUserId = otherUserId,
            externalId = externalId
        )
    }

    private suspend fun sendMessageToServer(message: ChatMessage): ChatMessage {
        // Upload runs only when at least one asset is available; otherwise the message is sent
        // unchanged.
        val messageWithMedia = if (message.mediaAssets.any { it.isAvailable() }) {
            uploadMediaToServer(message)
        } else {
            message
        }

        // If the send does not finish within 15 s, withTimeout throws, and handleMessageToSendId
        // marks the message SEND_ERROR.
        val sentXmppMessage = withTimeout(15_000L) {
            xmppMessagesRemoteDataSource.sendMessage(
                xmppMessage = xmppMessageMapper.fromDomain(messageWithMedia),
            ) {
                // This lambda is passed to sendMessage and sets an outgoing external id for this
                // message and chat only if none is set; sendMessage decides when it runs.
                chatMessagesLocalDataSource.setOutgoingExternalIdIfAbsent(
                    messageId = messageWithMedia.id,
                    chatId = messageWithMedia.chatId,
                )
            }
        }

        // Server values replace the createTime set in enqueueMessages.
        return messageWithMedia.copy(
            externalId = sentXmppMessage.externalMessageId,
            createTime = sentXmppMessage.createTimeAt,
        )
    }

    private suspend fun uploadMediaToServer(
        message: ChatMessage,
    ): ChatMessage {
        // Mutable copy, so uploaded assets can replace entries by index while the original list is
        // iterated.
        val mediaAssets = message.mediaAssets.toMutableList()
        var uploadError: Throwable? = null

        // Every available asset is tried even after a failure: with three assets where the second
        // fails, the first and third are replaced and the second keeps its original entry.
        message.mediaAssets.forEachIndexed { index, media ->
            if (!media.isAvailable()) {
                return@forEachIndexed
            }

            Timber.d("Upload media to server: $media")
            chatMediaRemoteDataSource.uploadMedia(media)
                .onSuccess { uploadedMedia ->
                    mediaAssets[index] = uploadedMedia
                }
                .onFailure { throwable ->
                    Timber.e(
                        throwable,
                        "Failed to upload media asset. messageId=${message.id}, mediaId=${media.id}"
                    )
                    if (uploadError == null) {
                        uploadError = throwable
                    }
                }
        }

        val uploadedMessage = message.copy(mediaAssets = mediaAssets)
        // Saved before any throw, so successful uploads are persisted even when another asset
        // fails.
        chatMessagesSaveLocalDataSource.saveMessages(listOf(uploadedMessage))

        if (uploadError != null) {
            Timber.w("Media upload finished with errors. messageId=${message.id}")
            // Only the first upload error is rethrown; later ones are only logged.
            throw uploadError
        }

        return uploadedMessage
    }

    companion object
}
