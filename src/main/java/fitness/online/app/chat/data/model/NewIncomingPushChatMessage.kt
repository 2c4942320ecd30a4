/*
 * Holds a chat message that came by push, with its id, text and creation time.
 */
package fitness.online.app.chat.data.model

import java.time.Instant

data class NewIncomingPushChatMessage(
    val messageId: Long,
    val pushMessage: String,
    val createdAt: Instant
)
