/*
 * Describes read and update access to stored chat messages. A PagingSource pages one chat's
 * messages, and Flows watch the latest message per chat. Suspending calls find messages by id, by
 * chat or by external id, and mark incoming or outgoing messages read up to a boundary external
 * id.
 */
package fitness.online.app.database.api

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.media.MediaAsset
import kotlinx.coroutines.flow.Flow

interface ChatMessagesLocalDataSource {
    fun getMessagesByChat(chatId: Long): PagingSource<Int, ChatMessage>
    /**
     * Unlike its neighbours, this is neither suspending nor a Flow, so it returns the chat's media
     * assets directly to the caller.
     */
    fun getMediaAssetsByChatId(chatId: Long): List<MediaAsset>
    suspend fun getMessageById(id: String): ChatMessage?
    suspend fun getMessagesByIds(ids: List<String>): List<ChatMessage>
    fun observeLatestMessageByChatId(chatId: Long): Flow<ChatMessage?>
    fun observeLatestMessages(): Flow<Map<Long, ChatMessage?>>
    suspend fun getNearestIncomingByExternalId(chatId: Long, externalId: Long): ChatMessage?
    suspend fun markIncomingReadByExternalIdBoundary(chatId: Long, boundaryExternalId: Long)
    suspend fun getAllOutgoingMessagesWithStatuses(statuses: List<ChatMessageStatus>): List<ChatMessage>
    suspend fun getLatestIncomingByChatId(chatId: Long): ChatMessage?
    suspend fun markOutgoingReadByExternalIdBoundary(chatId: Long, boundaryExternalId: Long)
    suspend fun removeMessagesByChatIds(chatIds: List<Long>)
    suspend fun setOutgoingExternalIdIfAbsent(messageId: String, chatId: Long)
}
