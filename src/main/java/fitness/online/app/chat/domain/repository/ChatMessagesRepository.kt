/*
 * Contract for reading chat messages: paged history per user, media assets per chat user, the
 * latest message of a chat, and reporting read state and the visible boundary.
 */
package fitness.online.app.chat.domain.repository

import androidx.paging.PagingData
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.media.MediaAsset
import kotlinx.coroutines.flow.Flow

interface ChatMessagesRepository {
    /**
     * Suspends before handing back the Flow, so it must be called from a coroutine.
     */
    suspend fun getMessagesPagingData(userId: Long): Flow<PagingData<ChatMessage>>
    suspend fun getMediaAssetsByChatUserId(userId: Long): List<MediaAsset>
    suspend fun markLatestIncomingAsRead(chatId: Long)
    /**
     * Not suspending; the Flow may emit null when the chat has no last message.
     */
    fun observeLastMessageByChat(chatId: Long): Flow<ChatMessage?>
    suspend fun onVisibleBoundaryChanged(boundaryMessage: ChatMessage)
}
