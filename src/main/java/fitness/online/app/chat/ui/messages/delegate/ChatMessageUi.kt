/*
 * Display model that pairs a chat message with its prepared time, status, appearance, optional
 * body text and optional media, deriving its id and presence flags from those values.
 */
package fitness.online.app.chat.ui.messages.delegate

import fitness.online.app.core.domain.model.chat.ChatMessage

data class ChatMessageUi(
    val chatMessage: ChatMessage,
    val timeUi: ChatMessageTimeUi,
    val messageStatus: ChatMessageStatusUi,
    val appearanceUi: ChatMessageAppearanceUi,
    val bodyTextUi: ChatMessageBodyTextUi?,
    val mediaUi: ChatMessageMediaUi?
) {
    val id = chatMessage.id
    val hasBodyText = bodyTextUi != null
    val hasMedia = mediaUi != null
}
