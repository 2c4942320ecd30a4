package fitness.online.app.core.domain.model.chat

import fitness.online.app.core.domain.model.media.MediaAsset
import java.time.Instant

/**
 * Message in chat
 */
data class ChatMessage(
    val id: String,
    val externalId: Long?,
    val chatId: Long,
    val userIdFrom: Long,
    val userIdTo: Long,
    val bodyText: String?,
    val createTime: Instant,
    val status: ChatMessageStatus,
    val type: ChatMessageType,
    val mediaAssets: List<MediaAsset>,
)
