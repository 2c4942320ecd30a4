/*
 * Declares suspend persistence operations on ChatEntity rows, plus one non-suspending Flow for
 * observing the chat list.
 */
package fitness.online.app.database.data.chat

import kotlinx.coroutines.flow.Flow

interface ChatListDao {

    suspend fun upsert(chats: List<ChatEntity>): List<Long>

    suspend fun getAllChats(): List<ChatEntity>

    /**
     * Not suspending: callers collect the returned Flow instead of awaiting a single result.
     */
    fun observeChats(): Flow<List<ChatEntity>>

    suspend fun getChatById(chatId: Long): ChatEntity?

    suspend fun getChatsByIds(chatIds: List<Long>): List<ChatEntity>

    suspend fun getChatByUserIdIncludingDeleted(userId: Long): ChatEntity?

    suspend fun getChatByUserId(userId: Long): ChatEntity?

    suspend fun getChatsByUserIds(userIds: List<Long>): List<ChatEntity>

    suspend fun getSoftDeletedChatsByUserIds(userIds: List<Long>): List<ChatEntity>

    /**
     * createStatus is passed as a string, in the same form ChatEntityMapper writes to
     * ChatEntity.createStatus.
     */
    suspend fun reviveSoftDeletedChatsByUserIds(
        userIds: List<Long>,
        createStatus: String,
    )

    suspend fun updateReadExternalIdIfGreater(chatId: Long, externalId: Long): Int

    suspend fun updatePeerDisplayedExternalIdIfGreater(chatId: Long, externalId: Long): Int

    suspend fun softDeleteChatsByIds(chatIds: List<Long>)

    /**
     * Statuses are strings in the ChatEntity.createStatus form, and this call returns nothing.
     */
    suspend fun updateStatusesIfHigherPriority(
        userIds: List<Long>,
        newStatus: String,
        lowerPriorityStatuses: List<String>
    )

}
