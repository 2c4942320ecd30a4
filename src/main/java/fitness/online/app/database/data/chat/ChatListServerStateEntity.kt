/*
 * Stores one row per companionUserId holding the server's read markers and unread count for that
 * conversation; the two indexed columns support lookups by last-read and first-unread id.
 */
package fitness.online.app.database.data.chat

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "chat_list_server_states",
    indices = [
        Index(value = ["lastReadExternalId"]),
        Index(value = ["firstUnreadExternalId"])
    ]
)
data class ChatListServerStateEntity(
    @PrimaryKey
    val companionUserId: Long,
    val lastReadExternalId: Long?,
    val peerDisplayedExternalId: Long?,
    val serverLastMessageExternalId: Long?,
    val firstUnreadExternalId: Long?,
    val serverUnreadCount: Long,
)
