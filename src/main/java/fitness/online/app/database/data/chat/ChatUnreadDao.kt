package fitness.online.app.database.data.chat

import androidx.room.Dao
import androidx.room.Query
import fitness.online.app.core.domain.model.chat.ChatMessageType
import kotlinx.coroutines.flow.Flow

/**
 * Unread counts per live chat, read from `chat_list_server_state` (the baseline the server last
 * reported) and from the incoming rows of `chat_message` (what arrived or was read locally since).
 */
@Dao
interface ChatUnreadDao {

    /**
     * Chats whose server count still holds: no local read marker yet, or a local marker that the
     * server's read marker already covers and that is not past the server's last message. The
     * count is the server's, clamped at 0.
     */
    @Query("""
        SELECT
            chat.chat_id AS chat_id,
            CASE
                WHEN serverState.server_unread_count <= 0 THEN 0
                ELSE serverState.server_unread_count
            END AS count
        FROM chat_list_server_state serverState
        INNER JOIN chat_list chat ON chat.user_id = serverState.user_id
            AND chat.is_deleted = 0
        WHERE (
                chat.local_read_external_id IS NULL
                OR (
                    (
                        serverState.last_read_external_id IS NOT NULL
                        AND chat.local_read_external_id <= serverState.last_read_external_id
                    )
                    AND NOT (
                        serverState.server_last_message_external_id IS NOT NULL
                        AND chat.local_read_external_id > serverState.server_last_message_external_id
                    )
                )
            )
    """)
    fun observeBaselineUnreadCountFastPass(): Flow<List<ChatUnreadCountDb>>

    /**
     * The other chats with a server state: the local read marker is ahead of the server's, so the
     * server count is stale. They count the stored messages of [messageType] after the local
     * marker and up to the server's last message.
     */
    @Query("""
        SELECT
            chat.chat_id AS chat_id,
            COUNT(message.message_id) AS count
        FROM chat_list_server_state serverState
        INNER JOIN chat_list chat ON chat.user_id = serverState.user_id
            AND chat.is_deleted = 0
        LEFT JOIN chat_message message ON message.chat_id = chat.chat_id
            AND message.message_type = :messageType
            AND message.external_id > chat.local_read_external_id
            AND message.external_id <= serverState.server_last_message_external_id
        WHERE chat.local_read_external_id IS NOT NULL
            AND NOT (
                (
                    serverState.last_read_external_id IS NOT NULL
                    AND chat.local_read_external_id <= serverState.last_read_external_id
                )
                AND NOT (
                    serverState.server_last_message_external_id IS NOT NULL
                    AND chat.local_read_external_id > serverState.server_last_message_external_id
                )
            )
        GROUP BY chat.chat_id
    """)
    fun observeBaselineUnreadCountRangePass(messageType: ChatMessageType): Flow<List<ChatUnreadCountDb>>

    /**
     * Stored messages of [messageType] newer than the server's last message (every one when the
     * chat has no server state) and past the local read marker. Chats without such messages are
     * absent.
     */
    @Query("""
        SELECT
            chat.chat_id AS chat_id,
            COUNT(message.message_id) AS count
        FROM chat_message message
        INNER JOIN chat_list chat ON chat.chat_id = message.chat_id
            AND chat.is_deleted = 0
        LEFT JOIN chat_list_server_state serverState ON serverState.user_id = chat.user_id
        WHERE message.message_type = :messageType
            AND message.external_id > COALESCE(serverState.server_last_message_external_id, -1)
            AND (
                chat.local_read_external_id IS NULL
                OR message.external_id > chat.local_read_external_id
            )
        GROUP BY chat.chat_id
    """)
    fun observeTailUnreadCount(messageType: ChatMessageType): Flow<List<ChatUnreadCountDb>>
}
