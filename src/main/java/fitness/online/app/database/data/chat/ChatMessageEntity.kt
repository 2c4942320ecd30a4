package fitness.online.app.database.data.chat

import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import java.time.Instant

data class ChatMessageEntity constructor(
    val messageId: String,
    val externalId: Long?,
    val chatId: Long,
    val userFromId: Long,
    val userToId: Long,
    val bodyText: String?,
    val createTime: Instant,
    val messageStatus: ChatMessageStatus,
    val messageType: ChatMessageType
) {
    companion object {
        const val COLUMN_MESSAGE_ID = "message_id"
        const val COLUMN_CHAT_ID = "chat_id"

        /**
         * The domain message's media assets are not copied, because the entity has no field for
         * them.
         */
        fun fromDomain(domain: ChatMessage): ChatMessageEntity {
            return ChatMessageEntity(
                messageId = domain.id,
                externalId = domain.externalId,
                chatId = domain.chatId,
                userFromId = domain.userIdFrom,
                userToId = domain.userIdTo,
                bodyText = domain.bodyText,
                createTime = domain.createTime,
                messageStatus = domain.status,
                messageType = domain.type
            )
        }
    }
}
