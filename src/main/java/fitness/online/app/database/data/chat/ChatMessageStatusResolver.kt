/*
 * Keeps per-chat read markers in the chat store and applies them to stored messages as external-id
 * boundaries. Marker handlers save a marker first, then re-read the chat to apply it, while the
 * boundary methods only re-apply whatever marker is already stored. Incoming messages are also
 * treated as evidence that the peer has seen outgoing messages.
 */
package fitness.online.app.database.data.chat

import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.ChatMessagesLocalDataSource

class ChatMessageStatusResolver(
    private val chatMessagesLocalDataSource: ChatMessagesLocalDataSource,
    private val chatLocalDataSource: ChatLocalDataSource,
) {

    suspend fun markIncomingReadBoundary(chatId: Long) {
        // A missing chat or an unset marker makes this a no-op, so nothing is changed before a
        // marker has been stored.
        val chat = chatLocalDataSource.getChatById(chatId) ?: return
        val localReadExternalId = chat.localReadExternalId ?: return
        chatMessagesLocalDataSource.markIncomingReadByExternalIdBoundary(
            chatId = chatId,
            boundaryExternalId = localReadExternalId.toLong()
        )
    }

    suspend fun markOutgoingReadBoundary(chatId: Long) {
        val chat = chatLocalDataSource.getChatById(chatId) ?: return
        val peerDisplayedExternalId = chat.peerDisplayedExternalId ?: return
        chatMessagesLocalDataSource.markOutgoingReadByExternalIdBoundary(
            chatId = chatId,
            boundaryExternalId = peerDisplayedExternalId.toLong()
        )
    }

    /**
     * Outgoing messages are ignored; for each chat the highest non-null external id among incoming
     * messages becomes the displayed marker, e.g. incoming ids 10, null, 12 in one chat give 12.
     * Chats whose ids are all null are skipped.
     */
    suspend fun markOutgoingReadByIncomingMessages(messages: List<ChatMessage>) {
        messages
            .filter { it.type == ChatMessageType.INCOMING }
            .groupBy { it.chatId }
            .forEach { (chatId, incomingMessages) ->
                val maxExternalId = incomingMessages
                    .mapNotNull { it.externalId }
                    .maxOrNull()

                if (maxExternalId != null) {
                    onOutgoingDisplayedMarker(chatId, maxExternalId)
                }
            }
    }

    suspend fun onIncomingReadMarker(chatId: Long, readExternalId: Long) {
        chatLocalDataSource.updateChatReadExternalId(
            chatId = chatId,
            externalId = readExternalId
        )
        // This must follow the update, because the boundary is re-read from the stored chat;
        // reversed, the previous marker would be applied.
        markIncomingReadBoundary(chatId)
    }

    suspend fun onOutgoingDisplayedMarker(chatId: Long, displayedExternalId: Long) {
        chatLocalDataSource.updateChatPeerDisplayedExternalId(
            chatId = chatId,
            externalId = displayedExternalId
        )
        markOutgoingReadBoundary(chatId)
    }

    suspend fun resolveStatusesByChatIds(
        chatIds: Set<Long>,
    ) {
        // Both boundaries are re-applied for each chat from the markers already stored; no markers
        // are changed here.
        chatIds.forEach { chatId ->
            markIncomingReadBoundary(chatId)
            markOutgoingReadBoundary(chatId)
        }
    }
}
