/*
 * Describes local storage for chats and their inbox state. Suspending methods save, fetch, create,
 * update and remove chats by chat id or user id, and observeChats streams the whole list as a
 * Flow. Several methods take lists of user ids and return the Chat values they produced.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.core.domain.model.chat.ChatCreateStatus
import fitness.online.app.core.domain.model.chat.ChatInboxState
import kotlinx.coroutines.flow.Flow

interface ChatLocalDataSource {
    suspend fun saveChats(chats: List<Chat>): List<Chat>
    suspend fun getAllChats(): List<Chat>
    suspend fun getChatByUserId(userId: Long): Chat?
    suspend fun getChatById(chatId: Long): Chat?
    suspend fun getOrCreateDraftChatByUserId(userId: Long): Chat
    suspend fun createWaitingToSyncChatsIfAbsent(userIds: List<Long>): List<Chat>
    suspend fun getOrCreateWaitingToSyncChatByUserId(userId: Long): Chat
    suspend fun updateChatReadExternalId(chatId: Long, externalId: Long)
    suspend fun updateChatPeerDisplayedExternalId(chatId: Long, externalId: Long)
    suspend fun updateChatStatuses(userIds: List<Long>, newStatus: ChatCreateStatus)
    suspend fun removeChatsByIds(chatIds: List<Long>)
    suspend fun reviveSoftDeletedChatsByUserIds(userIds: List<Long>): List<Chat>
    fun observeChats(): Flow<List<Chat>>
    suspend fun replaceInboxState(states: List<ChatInboxState>)

    suspend fun createInboxStateForNewIncomingIfAbsent(
        companionUserId: Long,
        lastMessageExternalId: Long,
    )
}
