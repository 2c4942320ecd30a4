/*
 * Holds the options shown for one chat, together with its user and chat ids.
 */
package fitness.online.app.chat.ui.chatlist.model

data class ChatOptionsMenuUi(
    val userId: Long,
    val chatId: Long,
    val options: List<ChatOptionUi>,
)
