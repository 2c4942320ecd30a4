/*
 * Rebuilds a domain ChatMessage from a stored message row plus the media-asset rows joined to it,
 * mapping each field back to its domain name.
 */
package fitness.online.app.database.data.chat

import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.database.data.media.MediaAssetEntity

class ChatMessageFullJoin(
    val chatMessage: ChatMessageEntity,
    val mediaAssets: List<MediaAssetEntity>?
) {
    /**
     * A null asset list becomes an empty list. Converted assets are sorted by their natural order,
     * so the order of the join rows does not decide the result.
     */
    fun toDomain(): ChatMessage {
        return ChatMessage(
            id = chatMessage.messageId,
            externalId = chatMessage.externalId,
            chatId = chatMessage.chatId,
            userIdFrom = chatMessage.userFromId,
            userIdTo = chatMessage.userToId,
            bodyText = chatMessage.bodyText,
            createTime = chatMessage.createTime,
            status = chatMessage.messageStatus,
            type = chatMessage.messageType,
            mediaAssets = mediaAssets?.map { it.toDomain() }?.sorted().orEmpty()
        )
    }
}
