/*
 * Reads and writes chat messages in Room: paged and whole-chat reads, latest-message lookups,
 * upserts, status moves bounded by server external ids, deletes, and message-to-media links. Most
 * ordered reads sort by sortExternalId, then createdAt, then messageId, so ties break the same way
 * everywhere. The soft-delete purge reads the server read markers from chat_list_server_states,
 * reaching them through chat_participants.
 */
package fitness.online.app.database.data.chat

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatMessageDao {
    /**
     * Room's PagingSource reloads when chat_messages changes, and the three sort keys keep the row
     * order stable across pages.
     */
    @Query("""
        SELECT * 
        FROM chat_messages 
        WHERE chatId = :chatId 
        ORDER BY 
            sortExternalId ASC, 
            createdAt ASC, 
            messageId ASC
    """)
    fun getChatMessagesPagingSource(chatId: Long): PagingSource<Int, ChatMessageFullJoin>

    @Query("""
        SELECT *
        FROM chat_messages 
        WHERE chatId = :chatId 
        ORDER BY
            sortExternalId ASC, 
            createdAt ASC, 
            messageId ASC
    """)
    fun getChatMessages(chatId: Long): List<ChatMessageFullJoin>

    /**
     * Earliest message of the given type, in chat order, whose externalId is strictly above the
     * argument; null if there is none.
     */
    @Query("""
        SELECT * 
        FROM chat_messages
        WHERE chatId = :chatId 
            AND externalId IS NOT NULL 
            AND externalId > :externalId
            AND messageType = :messageType 
        ORDER BY
            sortExternalId ASC, 
            createdAt ASC,
            messageId ASC
        LIMIT 1
    """)
    fun getNearestIncomingByExternalId(chatId: Long, externalId: Long, messageType: ChatMessageType): ChatMessageFullJoin?

    @Query("""
        SELECT *
        FROM chat_messages m
        WHERE m.messageId IN (:messageIds)
        ORDER BY m.sortExternalId ASC, m.createdAt ASC
    """)
    /**
     * This chat order has no messageId tie-break, and ids with no matching row are simply absent
     * from the result.
     */
    suspend fun getMessagesByIds(messageIds: List<String>): List<ChatMessageFullJoin>

    @Query("""
        SELECT  *
        FROM chat_messages
        WHERE chatId = :chatId 
            AND messageType = :messageType
        ORDER BY 
            sortExternalId DESC,
            createdAt DESC,
            messageId DESC
        LIMIT 1  
    """)
    fun getLatestIncomingByChatId(
        chatId: Long,
        messageType: ChatMessageType
    ): ChatMessageFullJoin?

    @Query("""
        SELECT DISTINCT
            messageId, 
            latest.externalId, 
            latest.createdAt,
            latest.chatId, 
            latest.senderUserId, 
            latest.messageType,
            latest.messageStatus, 
            latest.text, 
            latest.errorReason, 
            latest.sortExternalId 
        FROM chat_messages AS latest
        WHERE latest.createdAt = (
            SELECT MAX(createdAt)
            FROM chat_messages 
            WHERE chatId = latest.chatId
        )
        GROUP BY chatId
    """)
    /**
     * One row per chat whose createdAt equals that chat's newest; if several rows tie, GROUP BY
     * lets SQLite pick one of them, and a chat whose createdAt values are all NULL drops out.
     * Re-emits when the table changes.
     */
    fun getLatestMessagesGroupByChat(): Flow<List<ChatMessageFullJoin>>

    /**
     * Emits null while the chat has no messages.
     */
    @Query("""
        SELECT * 
        FROM chat_messages 
        WHERE chatId = :chatId
        ORDER BY 
            sortExternalId DESC,
            createdAt DESC, 
            messageId DESC 
        LIMIT 1
    """)
    fun observeLatestMessageByChatId(chatId: Long): Flow<ChatMessageFullJoin?>

    /**
     * REPLACE deletes a row that conflicts on a key and inserts the new one, so every column is
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMessages(messages: List<ChatMessageEntity>)

    /**
     * Writes only while externalId is NULL, so an id already set is never replaced; no matching
     * row means no change.
     */
    @Query("""
        UPDATE chat_messages
        SET externalId = :fallbackExternalId
        WHERE messageId = :messageId
            AND chatId = :chatId
            AND messageType = :messageType
            AND externalId IS NULL
    """)
    suspend fun setOutgoingExternalIdIfAbsent(
        messageId: String,
        chatId: Long,
        fallbackExternalId: Long,
        messageType: ChatMessageType
    )

    /**
     * Keeps rows with a listed status; an empty list makes NOT IN match every row, clearing the
     * whole chat.
     */
    @Query("DELETE FROM chat_messages WHERE chatId = :chatId AND messageStatus NOT IN (:messageStatus)")
    suspend fun removeMessagesByChatIdExceptStatuses(
        chatId: Long,
        messageStatus: List<ChatMessageStatus>
    )

    @Query("DELETE FROM chat_messages WHERE chatId IN (:chatIds)")
    suspend fun removeMessagesByChatIds(chatIds: List<Long>)

    /**
     * Purges SOFT_DELETED rows covered by any chat participant's server markers: outgoing ones up
     * to peerDisplayedExternalId, incoming ones up to lastReadExternalId, both inclusive. E.g.
     * with lastReadExternalId 40, an incoming row at 40 goes and one at 41 stays. Rows without an
     * externalId, or with a NULL marker, stay.
     */
    @Query("""
        DELETE FROM chat_messages
        WHERE externalId IS NOT NULL
            AND messageStatus = 'SOFT_DELETED'
            AND EXISTS (
                SELECT 1
                FROM chat_list_server_states AS state
                WHERE state.companionUserId IN (
                    SELECT userId
                    FROM chat_participants AS participant
                    WHERE participant.chatDataId = chat_messages.chatId
                )
                    AND (
                        (
                            chat_messages.messageType = 'OUTGOING'
                            AND state.peerDisplayedExternalId IS NOT NULL
                            AND chat_messages.externalId <= state.peerDisplayedExternalId
                        )
                        OR (
                            chat_messages.messageType = 'INCOMING'
                            AND state.lastReadExternalId IS NOT NULL
                            AND chat_messages.externalId <= state.lastReadExternalId
                        )
                    )
            )
    """)
    suspend fun removeSoftDeletedChatMessagesCoveredByServerState()

    /**
     * Spans all chats and applies no order.
     */
    @Query("""
        SELECT *
        FROM chat_messages AS m
        WHERE messageType = :messageType
            AND messageStatus IN (:messageStatuses)
    """)
    suspend fun getMessagesByTypeAndStatuses(
        messageType: ChatMessageType,
        messageStatuses: List<ChatMessageStatus>
    ): List<ChatMessageFullJoin>

    /**
     * Moves rows from fromStatus to toStatus up to boundaryExternalId inclusive and returns the
     * changed count; e.g. boundary 12 over rows at 10, 12 and 15 updates two.
     */
    @Query(
        """
        UPDATE chat_messages
        SET messageStatus = :toStatus
        WHERE chatId = :chatId
            AND messageType = :messageType
            AND externalId IS NOT NULL
            AND messageStatus = :fromStatus AND externalId <= :boundaryExternalId
        """
    )
    suspend fun markIncomingReadByExternalIdBoundary(
        chatId: Long,
        boundaryExternalId: Long,
        messageType: ChatMessageType,
        fromStatus: ChatMessageStatus,
        toStatus: ChatMessageStatus
    ): Int

    /**
     * Same inclusive boundary, but a row in any of several source statuses moves to toStatus;
     * returns the changed count.
     */
    @Query(
        """
        UPDATE chat_messages
        SET messageStatus = :toStatus
        WHERE chatId = :chatId
            AND messageType = :messageType
            AND externalId IS NOT NULL
            AND messageStatus IN(:fromStatuses) AND externalId <= :boundaryExternalId
        """
    )
    suspend fun markOutgoingReadByExternalIdBoundary(
        chatId: Long,
        boundaryExternalId: Long,
        messageType: ChatMessageType,
        fromStatuses: List<ChatMessageStatus>,
        toStatus: ChatMessageStatus
    ): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatMessagesMediaCrossRefs(refs: List<ChatMessageMediaCrossRef>)

    /**
     * Drops only the links; the media assets themselves are not touched here.
     */
    @Query("DELETE FROM chat_messages_media_cross_ref WHERE chatMessageId IN (:messageIds)")
    suspend fun removeChatMessagesMediaCrossRefs(messageIds: List<String>)

    /**
     * No DISTINCT: an asset linked to two of the listed messages is returned twice.
     */
    @Query("""
        SELECT mediaAssetId
        FROM chat_messages_media_cross_ref
        WHERE chatMessageId IN (:ids)
    """)
    suspend fun getMediaAssetIdsOfMessages(ids: List<String>): List<Long>
}
