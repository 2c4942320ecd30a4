/*
 * Pairs a chat name with a user id.
 */
package fitness.online.app.chat.data.model

data class XmppChat(
    val chatName: String,
    val userId: Long
)
