/*
 * Gson model for one last-messages entry. It holds the peer, the latest message, read markers for
 * both sides and the unread counters, and every field is nullable because the server may omit
 * keys.
 */
package fitness.online.app.core.network.internal.feature.chat

import com.google.gson.annotations.SerializedName

/**
 * The JSON timestamp key is read into lastMessageId, which the mapper passes on as the latest
 * message's external id.
 */
class ChatLastMessageDto(
    @SerializedName("bare_peer")
    val barePeer: String?,
    @SerializedName("timestamp")
    val lastMessageId: Long?,
    @SerializedName("sender_chat_marker")
    val senderChatMarker: ChatLastMessageMarkerDto?,
    @SerializedName("receiver_chat_marker")
    val receiverChatMarker: ChatLastMessageMarkerDto?,
    @SerializedName("unread_count")
    val unreadCount: Long?,
    @SerializedName("first_unread_message")
    val firstUnreadMessage: Long?,
)
