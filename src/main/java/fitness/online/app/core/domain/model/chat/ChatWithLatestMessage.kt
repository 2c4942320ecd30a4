/*
 * A chat with its participant, newest message if any, and unread count.
 */
package fitness.online.app.core.domain.model.chat

import fitness.online.app.core.domain.model.user.UserCore

data class ChatWithLatestMessage(
    val chat: Chat,
    val user: UserCore,
    val latestMessage: ChatMessage?,
    val unreadCount: Long,
)
