/*
 * Holds the title and target URL of a button attached to a chat message.
 */
package fitness.online.app.chat.ui.messages.delegate

data class ChatMessageActionButtonUi(
    val title: String,
    val url: String
)
